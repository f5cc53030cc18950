/*
 * These Robolectric tests drive the red-packet flow from the chat screen through the send screen
 * to claiming shares. openChat sets up a peer, gives the signed-in user a balance and pay
 * password, and opens the conversation. send goes through openRed, fills the amount and count, and
 * types the password on the dialog keypad. It returns the packet id, or null when a toast ends the
 * attempt. tapLast claims through the app, and claimAs claims directly through the API as a fresh
 * user. Balances are read from ApiServer's record rather than from the screen, so each test can
 * check exactly what was charged or paid out.
 */
package com.dorromex.imchat.ui.main.contact.red;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.paypwd.PayPwdActivity;
import com.dorromex.imchat.ui.main.Mine.setting.phone.PhoneActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStandInServer;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs with Robolectric's Conscrypt mode off, so the platform's default security provider is used
 * instead of Conscrypt.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RedPacketTest extends AppTest {

    /** Signs in with the balance and pay password 123456, then opens the chat a new peer starts. */
    private static ChatActivity openChat(String balance, boolean group) throws Exception {
        // Only me gets a balance and pay password; the peer exists only to start the conversation
        // that the packet is sent into.
        LoginBean peer = signUp(), me = signIn();
        ApiServer.byId(me.getUser_id()).balance = new BigDecimal(balance);
        setPayPassword(me);
        // In group mode the peer creates a group whose other member is me, and the greeting goes
        // to that group; otherwise it goes straight to my account.
        String to = group ? EMStandInServer.createGroup(peer.getUser_emchat_name(), "红包群",
                Collections.singletonList(me.getUser_emchat_name())) : me.getUser_emchat_name();
        // This greeting is the conversation's first message, which is why the wallet test still
        // counts exactly one message after failed payments.
        EMStandInServer.sendText(peer.getUser_emchat_name(), to, group, "你好");
        // The conversation is opened by the group id in group mode, or by the peer's account name
        // in a one-to-one chat.
        return openChat(startApp(), group ? to : peer.getUser_emchat_name());
    }

    /**
     * Waits until the balance line shows its remaining-balance text, so callers act only after the
     * wallet answer has reached the screen.
     */
    private static RedActivity openRed(ChatActivity chat) throws Exception {
        click(chat, R.id.btn_chat_red);
        RedActivity red = next(chat);
        waitFor(() -> text(red, R.id.tv_yu).contains("剩余"));
        return red;
    }

    /** Enters the amount, count (group) and pay password, and gives the packet's id once sent. */
    private static String send(ChatActivity chat, String price, String count, String password) throws Exception {
        // Clearing old toasts lets the wait below react only to a toast raised by this attempt.
        ShadowToast.reset();
        RedActivity red = openRed(chat);
        // For a one-to-one chat callers pass an empty count, since only a group packet is split.
        type(red.findViewById(R.id.et_price), price);
        type(red.findViewById(R.id.et_count), count);
        // The send button opens the password dialog; its keypad is searched in the latest dialog's
        // window.
        click(red, R.id.btn_1);
        View keys = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each digit clicks the first view whose text contains that digit; if no key shows it,
        // found.get(0) throws.
        for (char digit : password.toCharArray()) {
            ArrayList<View> found = new ArrayList<>();
            keys.findViewsWithText(found, String.valueOf(digit), View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
        }
        // Success closes the send screen and failure shows a toast, so either one ends the wait.
        waitFor(() -> red.isFinishing() || ShadowToast.getLatestToast() != null);
        // On success, the id is the newest chat message's red_id attribute, or "" if it lacks one.
        // For example, a wrong password leaves the screen open and gives null.
        return red.isFinishing() ? lastMessage(chat).getStringAttribute("red_id", "") : null;
    }

    private static ListView messages(ChatActivity chat) {
        return (ListView) chat.findViewById(R.id.lv_chat_message);
    }

    private static EMMessage lastMessage(ChatActivity chat) {
        // The newest message is the last list row, at position count - 1.
        return (EMMessage) messages(chat).getItemAtPosition(messages(chat).getCount() - 1);
    }

    private static BigDecimal balance() {
        // Reads the balance of the currently signed-in account from the server record, not from
        // any view.
        return ApiServer.byId(AccountUtils.getUserId()).balance;
    }

    /** Claims as a new user and gives the share claimed. */
    private static String claimAs(String redId, String info) throws Exception {
        // Each call signs up a new user, so every claim comes from someone who has not claimed
        // before.
        com.alibaba.fastjson.JSONObject answer = post("Api/GiftApi/click_gift", "token", signUp().getToken(), "gift_id", redId);
        assertEquals(info, answer.getString("info"));
        // The data field holds the claimed share as a decimal string, which the tests add up as
        // BigDecimal.
        return answer.getString("data");
    }

    private static RedInfoActivity tapLast(ChatActivity chat) throws Exception {
        ShadowToast.reset();
        // Clicks the newest row. The test then waits for either a started details screen or a
        // toast, and returns null on a toast.
        messages(chat).performItemClick(null, messages(chat).getCount() - 1, 0);
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(chat).peekNextStartedActivity() == null ? null : next(chat);
    }

    @Test
    public void tapClaimsShareAndOpensDetails() throws Exception {
        ChatActivity chat = openChat("100", false);
        String redId = send(chat, "10", "", "123456");
        assertTrue(redId.length() > 0);
        EMMessage message = lastMessage(chat);
        assertEquals(Arrays.asList("[红包]恭喜发财", "10", "恭喜发财"), Arrays.asList(message.getBody().getMessage(),
                message.getStringAttribute("money", ""), message.getStringAttribute("title", "")));
        // 100 minus 10 gives 90.00. The scale-2 value shows that the server rewrote the balance
        // after the send.
        assertEquals(new BigDecimal("90.00"), balance());
        RedInfoActivity info = tapLast(chat);
        assertEquals(redId, info.getIntent().getStringExtra("redId"));
        // In a one-to-one chat, tapping my own packet claims its single share, so the balance
        // returns to 100.00.
        assertEquals(new BigDecimal("100.00"), balance());
    }

    @Test
    public void detailsShowPacketAndClaimsByPage() throws Exception {
        ChatActivity chat = openChat("100", true);
        String redId = send(chat, "0.12", "12", "123456");
        // Eleven strangers take 11 of the 12 shares, and my tap below takes the twelfth.
        for (int i = 0; i < 11; i++) claimAs(redId, "领取成功");
        RedInfoActivity info = tapLast(chat);
        RecyclerView list = (RecyclerView) info.findViewById(R.id.recycle_view);
        // The first page holds one header row plus 10 claims, so it has 11 items.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> !list.canScrollVertically(1));
        // The first load-more is made to fail. The second, after undrop, must still fetch the last
        // 2 claims, giving 1 + 12 = 13 rows.
        drop("/Api/GiftApi/gift_childlist");
        // Dragging from y 400 up to 100 is an upward pull at the list's bottom, which asks for the
        // next page.
        drag(info.findViewById(R.id.smart_refresh), 400, 100);
        undrop("/Api/GiftApi/gift_childlist");
        drag(info.findViewById(R.id.smart_refresh), 400, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已领取12/12个，共0.12元", ((TextView) head.findViewById(R.id.tv_red_count)).getText().toString());
        // Each share must be at least 0.01, so splitting 0.12 into 12 shares leaves exactly 0.01
        // for each one.
        assertEquals("0.01元", ((TextView) head.findViewById(R.id.tv_red_money)).getText().toString());
    }

    @Test
    public void sendChecksAmountCountAndBalance() throws Exception {
        ChatActivity chat = openChat("100", true);
        RedActivity red = openRed(chat);
        assertEquals("余额(剩余¥100.00)", text(red, R.id.tv_yu));
        // Each row gives a price, a count and the toast expected for them: missing amount, zero
        // amount, missing count, and an amount above the 100 balance.
        String[][] cases = {{"", "1", "请输入红包金额"}, {"0", "1", "金额不能为0"}, {"1", "", "请输入红包数量"}, {"101", "1", "余额不足"}};
        for (String[] input : cases) {
            type(red.findViewById(R.id.et_price), input[0]);
            type(red.findViewById(R.id.et_count), input[1]);
            click(red, R.id.btn_1);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        red.finish();
        // The screen used for the checks is closed first, because send opens a send screen of its
        // own.
        assertEquals(null, send(chat, "10", "1", "654321"));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // 0.02 over 3 shares is below 0.01 each, so the server rejects it after the password is
        // accepted.
        assertEquals(null, send(chat, "0.02", "3", "123456"));
        assertEquals("单个红包金额不能少于0.01元", ShadowToast.getTextOfLatestToast());
        // BigDecimal.equals compares scale, so "100" rather than "100.00" shows that openChat's
        // value was never rewritten.
        assertEquals(new BigDecimal("100"), balance());
        drop("/Api/UserApi/myWallet");
        // openRed is bypassed because, with the wallet request dropped, the balance text it waits
        // for never arrives.
        click(chat, R.id.btn_chat_red);
        RedActivity unknown = next(chat);
        type(unknown.findViewById(R.id.et_price), "10");
        type(unknown.findViewById(R.id.et_count), "1");
        click(unknown, R.id.btn_1);
        // With no known balance, sending shows a dialog instead of a toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sharesAddUpAndEachUserClaimsOnce() throws Exception {
        ChatActivity chat = openChat("100", true);
        // The amount "5." with a trailing dot is taken as 5, charging 5.00.
        String redId = send(chat, "5.", "3", "123456");
        assertEquals(new BigDecimal("95.00"), balance());
        tapLast(chat);
        // My own tap claims one of the three shares; the difference from 95.00 is its size.
        BigDecimal shares = balance().subtract(new BigDecimal("95.00"));
        shares = shares.add(new BigDecimal(claimAs(redId, "领取成功"))).add(new BigDecimal(claimAs(redId, "领取成功")));
        // My share plus the two strangers' shares must add up to exactly the 5.00 sent.
        assertEquals(new BigDecimal("5.00"), shares);
        claimAs(redId, "红包已领完");
        BigDecimal before = balance();
        // A second tap by me still opens the details, but the unchanged balance shows no second
        // share was paid.
        assertTrue(tapLast(chat) != null);
        assertEquals(before, balance());
    }

    @Test
    public void noMobileOrNoPayPasswordLeadsToSettings() throws Exception {
        ChatActivity chat = openChat("100", false);
        LoginBean me = AccountUtils.getUser();
        me.setMobile("");
        // The missing mobile number is written to the cached user that the send screen checks.
        AccountUtils.saveUserCache(me);
        RedActivity red = openRed(chat);
        type(red.findViewById(R.id.et_price), "10");
        click(red, R.id.btn_1);
        // Confirming the prompt about the missing mobile number leads to the phone-number
        // settings.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(PhoneActivity.class.getName(), shadowOf(red).getNextStartedActivity().getComponent().getClassName());
        me.setMobile("13900000000");
        // A pay_pwd of "0" marks the password as unset. The send button then toasts and opens the
        // pay-password settings.
        me.setPay_pwd("0");
        AccountUtils.saveUserCache(me);
        click(red, R.id.btn_1);
        assertEquals("支付密码未设置", ShadowToast.getTextOfLatestToast());
        assertEquals(PayPwdActivity.class.getName(), shadowOf(red).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatAndAlipayEndUnpaid() throws Exception {
        ChatActivity chat = openChat("100", false);
        RedActivity red = openRed(chat);
        type(red.findViewById(R.id.et_price), "10");
        click(red, R.id.rl_wechat);
        click(red, R.id.btn_1);
        // Neither external payment completes in the test environment, so each ends with a failure
        // or cancel toast.
        waitForToast("微信支付失败");
        click(red, R.id.rl_alipay);
        click(red, R.id.btn_1);
        waitForToast("支付已取消");
        // The screen stays open, no packet message is added after the greeting, and the untouched
        // balance keeps its "100" scale.
        assertFalse(red.isFinishing());
        assertEquals(1, messages(chat).getCount());
        assertEquals(new BigDecimal("100"), balance());
    }
}
