/*
 * Covers withdrawing from 零钱. addCard() registers a bank card through the API with an SMS code
 * read back from ApiServer. withdraw() opens WithdrawalActivity from MoneyActivity and waits for
 * the expected number of account rows. submit() types an amount and presses submit. The tests
 * check the client-side refusals, the first pay-password setup, and the server balance after a
 * withdrawal. They also check that the server refuses a wrong password, and a balance that was
 * lowered after the screen loaded.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;
import com.dorromex.imchat.ui.main.Mine.pay.money.MoneyActivity;
import com.dorromex.imchat.ui.main.Mine.paypwd.PayPwdActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

import standin.api.ApiServer;
import standin.api.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawalActivityTest extends MineAppTest {

    private static String addCard(LoginBean user, String card) throws Exception {
        // A type 3 code is requested first, because editUserAccount is given the latest code sent
        // to that mobile.
        post("Api/PublicApi/smsCode", "mobile", user.getMobile(), "type", "3");
        post("Api/UserApi/editUserAccount", "token", user.getToken(), "sms_code", ApiServer.lastSmsCode(user.getMobile()),
                "type", "2", "account", card, "name", "李四", "mobile", user.getMobile());
        List<JSONObject> rows = post("Api/UserApi/getUserAccount", "token", user.getToken()).getJSONArray("data").toJavaList(JSONObject.class);
        // The newest card is taken as the last row of getUserAccount, and its id is what a
        // withdrawal to it should record.
        return rows.get(rows.size() - 1).getString("id");
    }

    private static WithdrawalActivity withdraw(MoneyActivity money, int accounts) throws Exception {
        money.findViewById(R.id.btn_withdrawal).performClick();
        WithdrawalActivity withdrawal = next(money);
        RecyclerView list = withdrawal.findViewById(R.id.account_recycle);
        // With no accounts the list stays empty, so the wait looks for tv_pwd being shown as the
        // sign the screen has loaded.
        waitFor(() -> list.getChildCount() == accounts && (accounts > 0 || withdrawal.findViewById(R.id.tv_pwd).isShown()));
        return withdrawal;
    }

    private static void submit(WithdrawalActivity withdrawal, String amount) {
        type(withdrawal.findViewById(R.id.et_price), amount);
        withdrawal.findViewById(R.id.submit).performClick();
    }

    private static int checkedIcon(RecyclerView list, int row) {
        // Icons are compared by resource id: the shadow records which drawable resource the check
        // image was created from.
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.account_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withdrawsToChosenAccountAfterSettingPayPassword() throws Exception {
        LoginBean user = signIn();
        addCard(user, "6222020000000001");
        String second = addCard(user, "6222020000000002");
        WithdrawalActivity withdrawal = withdraw(openMoney(user, "100"), 2);
        RecyclerView list = withdrawal.findViewById(R.id.account_recycle);
        // The first account starts out selected.
        assertEquals(R.mipmap.icon_choice_s, checkedIcon(list, 0));
        list.getChildAt(1).performClick();
        waitFor(() -> checkedIcon(list, 1) == R.mipmap.icon_choice_s);
        submit(withdrawal, "10.5");
        // With no pay password set, the first submit toasts and starts PayPwdActivity; typing six
        // digits there sets the password and closes that screen.
        waitForToast("支付密码未设置");
        PayPwdActivity pwd = next(withdrawal);
        keypad(pwd.findViewById(R.id.layout_pay_pwd), "123456");
        waitFor(pwd::isFinishing);
        withdrawal.findViewById(R.id.submit).performClick();
        // The second submit opens a keypad dialog, and its keys are found in the dialog window's
        // view tree.
        keypad(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "123456");
        waitFor(withdrawal::isFinishing);
        waitForToast("提现申请已提交");
        // 100 − 10.5 = 89.5 on the server record, and the last recorded withdrawal must name the
        // second card and the typed amount.
        assertEquals(new BigDecimal("89.5"), ApiServer.byId(user.getUser_id()).balance);
        JSONObject row = WalletApi.withdrawals.get(WalletApi.withdrawals.size() - 1);
        assertEquals(second, row.getString("account_id"));
        assertEquals("10.5", row.getString("money"));
    }

    @Test
    public void clientChecksAmountAndAccount() throws Exception {
        LoginBean user = signIn();
        MoneyActivity money = openMoney(user, "100");
        submit(withdraw(money, 0), "5");
        waitForToast("提现账户不能为空");
        addCard(user, "6222020000000003");
        WithdrawalActivity withdrawal = withdraw(money, 1);
        submit(withdrawal, "");
        waitForToast("请输入提现金额");
        submit(withdrawal, "0");
        waitForToast("提现金额不能为0");
        submit(withdrawal, "200");
        // An amount over the balance is flagged in tv_yue and tv_money is hidden before the toast
        // is checked.
        assertEquals("大于可提现金额", ((TextView) withdrawal.findViewById(R.id.tv_yue)).getText().toString());
        assertEquals(View.GONE, withdrawal.findViewById(R.id.tv_money).getVisibility());
        waitForToast("大于可提现金额");
        EditText price = withdrawal.findViewById(R.id.et_price);
        price.setText("");
        // Typing 0, 1, ., 2, 3, 4 one character at a time must yield 0.23. The field refuses a
        // digit after a lone leading 0, and any third decimal place.
        for (String key : "01.234".split("")) price.append(key);
        assertEquals("0.23", price.getText().toString());
        assertFalse(withdrawal.isFinishing());
    }

    @Test
    public void standInRefusesWrongPasswordAndOverdraft() throws Exception {
        LoginBean user = signIn();
        addCard(user, "6222020000000004");
        // With the password already set, submit goes straight to the keypad dialog.
        setPayPassword(user);
        WithdrawalActivity withdrawal = withdraw(openMoney(user, "50"), 1);
        submit(withdrawal, "20");
        // 654321 must be refused, while 123456 below passes the password check and reaches the
        // balance check.
        keypad(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "654321");
        waitForToast("支付密码错误");
        // The screen loaded a balance of 50, but the server record now holds 10, so only the
        // server can catch this 20 overdraft and the balance must stay at 10.
        ApiServer.byId(user.getUser_id()).balance = new BigDecimal("10");
        withdrawal.findViewById(R.id.submit).performClick();
        keypad(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "123456");
        waitForToast("大于可提现金额");
        assertFalse(withdrawal.isFinishing());
        assertEquals(new BigDecimal("10"), ApiServer.byId(user.getUser_id()).balance);
    }
}
