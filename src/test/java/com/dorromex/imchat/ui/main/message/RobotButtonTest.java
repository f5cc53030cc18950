/*
 * Exercises the robot button on MainActivity (R.id.btn_socket): the activation-code dialog, the
 * action sheet it opens once activated, reconnecting to RobotServer, and the stored IP setting.
 * The static helpers activatedUser, robotTab, sheet, click, frame and endLink are also used by
 * other tests. Calling activatedUser and then robotTab yields an activated user with the button
 * shown and the server running. Waits lean on loading(), which counts any showing ProgressDialog
 * as a request still in flight, and dropLink ends the socket after every test.
 */
package com.dorromex.imchat.ui.main.message;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.SocketUtils;
import com.dorromex.imchat.widget.OpenPowerDialog;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.api.RobotApi;
import standin.robot.RobotServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RobotButtonTest extends AppTest {

    @After
    public void dropLink() throws Exception {
        endLink();
    }

    /** Ends the link and lets its last event arrive, so EventBus is not left waiting on a dead looper. */
    public static void endLink() throws Exception {
        if (SocketUtils.connectionmanager != null) SocketUtils.connectionmanager.disconnect();
        // Polls the JVM's live threads until none is named OkSocket reader, and only then idles
        // the main looper.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("OkSocket reader")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activationCodeOpensTheRobot() throws Exception {
        signIn();
        MainActivity main = startApp();
        // A code from RobotApi.issueCode activates the robot. The sheet title 未链接 must then appear
        // both in this activity and after a fresh start with the robot server up.
        enter(openDialog(main), RobotApi.issueCode());
        waitFor(() -> !loading());
        assertEquals("未链接", sheetTitle(main));
        assertEquals("未链接", sheetTitle(robotTab()));
    }

    @Test
    public void refusedCodeAndClosedRobot() throws Exception {
        signIn();
        enter(openDialog(startApp()), "WRONG123");
        waitFor(() -> !loading());
        // Starting again must still offer the activation dialog, which openDialog asserts, because
        // the wrong code activated nothing.
        openDialog(startApp());
        // With RobotApi.open false, the button is hidden once loading ends. The finally block
        // restores the flag because it is static and later tests read it.
        RobotApi.open = false;
        try {
            MainActivity main = startApp();
            waitFor(() -> !loading());
            assertEquals(View.GONE, button(main).getVisibility());
        } finally {
            RobotApi.open = true;
        }
    }

    @Test
    public void reconnectSwitchesIconAndSendsHandShake() throws Exception {
        LoginBean user = activatedUser();
        MainActivity main = robotTab();
        sheet(main, "重新链接");
        waitFor(() -> icon(main) == R.mipmap.icon_socket_connect);
        // A frame with Code Init that mentions the user's chat name must carry the user's nickname
        // in Data.UserName.
        JSONObject data = frame("Init", user.getUser_emchat_name()).getJSONObject("Data");
        assertEquals(user.getNickname(), data.getString("UserName"));
        RobotServer.drop();
        // When the server drops the link, the icon switches back and the sheet title becomes 未连接,
        // which differs from the 未链接 shown before any link is made.
        waitFor(() -> icon(main) == R.mipmap.icon_socket_disconnect);
        assertEquals("未连接", sheetTitle(main));
    }

    @Test
    public void ipSettingIsUsedOnReconnect() throws Exception {
        activatedUser();
        MainActivity main = robotTab();
        sheet(main, "IP设置");
        assertEquals("127.0.0.1", edit(ShadowDialog.getLatestDialog()).getText().toString());
        // The input has spaces around it and is stored trimmed in MMKV, so " robot.invalid "
        // becomes robot.invalid.
        enter(ShadowDialog.getLatestDialog(), " robot.invalid ");
        assertEquals("robot.invalid", MMKV.defaultMMKV().decodeString("ROBIT_IP_ADRESS"));
        sheet(main, "重新链接");
        waitFor(() -> "未连接".equals(sheetTitle(main)));
        sheet(main, "IP设置");
        enter(ShadowDialog.getLatestDialog(), "127.0.0.1");
        sheet(main, "重新链接");
        waitFor(() -> icon(main) == R.mipmap.icon_socket_connect);
    }

    /** A fresh signed-in user whose robot is activated. */
    public static LoginBean activatedUser() throws Exception {
        LoginBean user = signIn();
        // Activation goes straight through the API with a freshly issued code rather than through
        // the dialog.
        post("Api/UserApi/activatingRobot", "token", user.getToken(), "activation_code", RobotApi.issueCode());
        return user;
    }

    /** The app started with the robot button shown; the robot server up. */
    public static MainActivity robotTab() throws Exception {
        RobotServer.start();
        MainActivity main = startApp();
        waitFor(() -> button(main).getVisibility() == View.VISIBLE && !loading());
        return main;
    }

    /**
     * Waits for the button to show and for loading to end, taps it, and returns the latest dialog.
     * It asserts that dialog is an OpenPowerDialog, as expected for a user without an activated
     * robot.
     */
    private static Dialog openDialog(MainActivity main) throws Exception {
        waitFor(() -> button(main).getVisibility() == View.VISIBLE && !loading());
        button(main).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenPowerDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the robot button, then the action sheet's item. */
    public static void sheet(MainActivity main, String item) {
        button(main).performClick();
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
    }

    /**
     * Opens the sheet and reads as its title the first child of the first child of the content
     * view. It dismisses the sheet so the next tap opens a new one.
     */
    private static String sheetTitle(MainActivity main) {
        button(main).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        String title = ((TextView) ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText().toString();
        sheet.dismiss();
        return title;
    }

    /** Clicks the view under root that shows text. */
    public static boolean click(View root, String text) {
        // Searches depth-first, testing the root before its children, so the first match in child
        // order wins. It returns performClick's result for that match, or false when no TextView's
        // text equals text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * The EditText is taken as the first child of appcompat's custom frame, so this helper suits
     * only AlertDialogs built with a custom view.
     */
    private static EditText edit(Dialog dialog) {
        return (EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
    }

    /**
     * Presses the positive button after setting the text, then idles the main looper so the
     * click's posted work runs before the helper returns.
     */
    private static void enter(Dialog dialog, String text) {
        edit(dialog).setText(text);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True while any dialog that was shown is a ProgressDialog that is still showing.
     */
    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    private static ImageView button(MainActivity main) {
        return (ImageView) main.findViewById(R.id.btn_socket);
    }

    /**
     * Returns the resource id the button's drawable was created from, which is compared with
     * R.mipmap.icon_socket_connect or icon_socket_disconnect.
     */
    private static int icon(MainActivity main) {
        return shadowOf(button(main).getDrawable()).getCreatedFromResId();
    }

    /** The frame with this Code that the robot received and that mentions mark. */
    public static JSONObject frame(String code, String mark) throws Exception {
        // A one-element array lets the lambda record its match. Each poll rescans all of
        // RobotServer.received and overwrites found[0] on every hit, so the last matching frame in
        // the list is returned.
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            for (String body : RobotServer.received) {
                JSONObject frame = JSON.parseObject(body);
                if (code.equals(frame.getString("Code")) && body.contains(mark)) found[0] = frame;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
