/*
 * Drives the withdrawal-account list and its add screen. accounts() counts rows on the server,
 * fill() types the three form fields and submits, and slide() sends a left swipe to the list. The
 * first test adds two cards with SMS codes read back from ApiServer, then swipes the first row
 * open and deletes it. The second drops the list answer and expects refreshing to stop. The third
 * runs each client-side check and the resend countdown on an account with no cached mobile.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExtractAccountActivityTest extends MineAppTest {

    private static int accounts(LoginBean user) throws Exception {
        // This asks the server directly, so the count does not depend on what the list shows.
        return post("Api/UserApi/getUserAccount", "token", user.getToken()).getJSONArray("data").size();
    }

    private static void fill(AddAccountActivity add, String code, String account, String name) {
        type(add.findViewById(R.id.edt_code), code);
        type(add.findViewById(R.id.ed_account_num), account);
        type(add.findViewById(R.id.ed_user_name), name);
        // It submits even with empty fields, which lets the validation test trigger each toast.
        add.findViewById(R.id.submit_tv).performClick();
    }

    private static void slide(RecyclerView list, int fromX, int toX) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The swipe goes down at fromX, moves 40 pixels left, jumps to toX and lifts there, all at
        // y 20 with one shared timestamp. With fromX = width − 20 and toX = 20, the swipe spans
        // nearly the whole list.
        float[] xs = {fromX, fromX - 40, toX, toX};
        for (int i = 0; i < actions.length; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], xs[i], 20, 0));
    }

    @Test
    public void listAddsAndDeletesAccounts() throws Exception {
        LoginBean user = signIn();
        PayActivity pay = openWallet(user, "0");
        pay.findViewById(R.id.txt_bankcard).performClick();
        // The screen is built by hand from the started intent rather than through next(), so the
        // controller can pause and resume it later.
        ActivityController<ExtractAccountActivity> screen = Robolectric.buildActivity(ExtractAccountActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        ExtractAccountActivity extract = screen.get();
        RecyclerView list = extract.findViewById(R.id.account_recycle);
        // The empty list shows one TextView child, the 暂无数据 placeholder, in place of account rows.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0) instanceof TextView);
        assertEquals("暂无数据", ((TextView) list.getChildAt(0)).getText().toString());
        for (String card : new String[]{"6222020000000001", "6222020000000002"}) {
            extract.findViewById(R.id.right_btn_ly).performClick();
            AddAccountActivity add = next(extract);
            add.findViewById(R.id.tv_getCode).performClick();
            waitFor(() -> !add.findViewById(R.id.tv_getCode).isEnabled());
            // The code sent by the tap on tv_getCode is read back from ApiServer by this user's
            // mobile.
            fill(add, ApiServer.lastSmsCode(user.getMobile()), card, "张三");
            waitFor(add::isFinishing);
        }
        // The test relies on a pause and resume cycle to reload the list with the two new cards.
        screen.pause().resume();
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        slide(list, list.getWidth() - 20, 20);
        // A full swipe must leave the row scrolled left by exactly the width of its delete button.
        assertEquals(row.findViewById(R.id.delete_account).getWidth(), row.getScrollX());
        row.findViewById(R.id.delete_account).performClick();
        // The row must both leave the list and scroll back to 0, so the test waits for both.
        waitFor(() -> list.getChildCount() == 1 && row.getScrollX() == 0);
        assertEquals("6222020000000002", ((TextView) list.getChildAt(0).findViewById(R.id.tv_drawout_account)).getText().toString());
        assertEquals(1, accounts(user));
    }

    @Test
    public void lostListAnswerEndsRefresh() throws Exception {
        signIn();
        // The list request never gets an answer. The view's refreshing field is read by
        // reflection, and the test passes once it turns false.
        drop("/Api/UserApi/getUserAccount");
        View refresh = Robolectric.buildActivity(ExtractAccountActivity.class).setup().get().findViewById(R.id.smart_refresh_view);
        waitFor(() -> !(boolean) ReflectionHelpers.getField(refresh, "refreshing"));
    }

    @Test
    public void addAccountChecksFieldsCodeAndCountdown() throws Exception {
        LoginBean user = signIn();
        // With the cached mobile cleared, the add screen needs a number typed in, so the first
        // code request must end in the 请输入手机号 toast.
        user.setMobile("");
        AccountUtils.saveUserCache(user);
        PayActivity pay = openWallet(user, "0");
        pay.findViewById(R.id.txt_bankcard).performClick();
        ExtractAccountActivity extract = next(pay);
        extract.findViewById(R.id.right_btn_ly).performClick();
        AddAccountActivity add = next(extract);
        TextView getCode = add.findViewById(R.id.tv_getCode);
        getCode.performClick();
        waitForToast("请输入手机号");
        String mobile = newMobile();
        type(add.findViewById(R.id.et_mobile_num), mobile);
        getCode.performClick();
        waitFor(() -> !getCode.isEnabled());
        // Right after the tap the label counts down from 60 seconds; 59 is also accepted in case
        // one tick has already passed.
        assertTrue(getCode.getText().toString().matches("(59|60)s"));
        // Advancing the main looper 61 seconds runs the whole countdown, after which the button is
        // enabled again with the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("再次获取", getCode.getText().toString());
        // Each fill leaves one field empty, in the order code, card, name, and expects that
        // field's toast.
        fill(add, "", "6222", "张三");
        waitForToast("请填写验证码");
        fill(add, "123", "", "张三");
        waitForToast("请填写银行卡号");
        fill(add, "123", "6222", "");
        waitForToast("请填写账号所属人");
        assertFalse(add.isFinishing());
        // Appending 0 gives a code that differs from the one sent, so the submit must fail and
        // store no account.
        fill(add, ApiServer.lastSmsCode(mobile) + "0", "6222", "张三");
        waitForToast("验证码错误");
        assertFalse(add.isFinishing());
        assertEquals(0, accounts(user));
    }
}
