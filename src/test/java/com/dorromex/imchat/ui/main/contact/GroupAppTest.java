package com.dorromex.imchat.ui.main.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.GridView;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.chat.EMStandInServer;

import org.robolectric.RuntimeEnvironment;

import standin.camera.Camera;

import static org.robolectric.Shadows.shadowOf;

/** Helpers the group-area tests share: named users, the group detail, the scanner. */
public abstract class GroupAppTest extends AppTest {

    protected static LoginBean named(String nickname) throws Exception {
        LoginBean user = signUp();
        post("Api/UserApi/editUserInfo", "token", user.getToken(), "nickname", nickname);
        user.setNickname(nickname);
        return user;
    }

    /** From the app's start as user: the group's chat on the message tab, then its detail screen. */
    protected static GroupDetailActivity groupDetail(LoginBean user, String groupId, int members) throws Exception {
        use(user);
        EMStandInServer.sendText(user.getUser_emchat_name(), groupId, true, "大家好");
        Activity chat = openChat(startApp(), groupId);
        chat.findViewById(R.id.tv_chat_detail).performClick();
        GroupDetailActivity detail = next(chat);
        GridView grid = (GridView) detail.findViewById(R.id.mGridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == members);
        return detail;
    }

    /** Puts a QR code of text (or, for null, a blank frame) before the camera. */
    protected static void showCamera(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        BitMatrix matrix = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        Camera.setFrame(bitmap);
    }

    /** Runs the scanner that host (MainActivity) started for a fragment and hands its result back. */
    protected static void scan(Activity host, Runnable start) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        start.run();
        Intent request = shadowOf(host).peekNextStartedActivity();
        Activity capture = next(host);
        shadowOf(host).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Scans code with the message tab's "+" → 扫一扫 and gives the main screen. */
    protected static Activity scanFromMessages(String code) throws Exception {
        showCamera(code);
        return scanFromMessages();
    }

    /** Scans what the camera shows with the message tab's "+" → 扫一扫 and gives the main screen. */
    protected static Activity scanFromMessages() throws Exception {
        Activity main = startApp();
        scan(main, () -> addMenu(main, R.id.tv_3));
        return main;
    }
}
