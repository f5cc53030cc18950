/*
 * Opens 零钱 with a balance of 30 and checks the shown amount and the describe text served by
 * myWallet. It also checks the extras the withdrawal button passes on, and that the recharge
 * button opens QrcodeRechargeActivity.
 */
package com.dorromex.imchat.ui.main.Mine.pay.money;

import android.content.Intent;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;
import com.dorromex.imchat.ui.main.Mine.pay.WithdrawalActivity;
import com.dorromex.imchat.ui.main.Mine.pay.recharge.qrcode.QrcodeRechargeActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyActivityTest extends MineAppTest {

    @Test
    public void changeShowsWalletAndOpensWithdrawalAndRecharge() throws Exception {
        LoginBean user = signIn();
        MoneyActivity money = openMoney(user, "30");
        TextView describe = money.findViewById(R.id.tv_describe);
        assertEquals("¥30.00", ((TextView) money.findViewById(R.id.tv_money)).getText().toString());
        // The expected text comes from the same myWallet call the screen makes, so the check holds
        // whatever text the server returns.
        String served = post("Api/UserApi/myWallet", "token", user.getToken()).getJSONObject("data").getString("describe");
        assertEquals(served, describe.getText().toString());
        money.findViewById(R.id.btn_withdrawal).performClick();
        // peek leaves the intent queued, so next(money) below can still start it; the amount
        // travels as 30.00 without the ¥ sign.
        Intent intent = shadowOf(money).peekNextStartedActivity();
        assertEquals("30.00", intent.getStringExtra("money"));
        assertEquals(served, intent.getStringExtra("describe"));
        WithdrawalActivity withdrawal = next(money);
        // WithdrawalActivity shows the amount it was handed, with the ¥ prefix added back.
        assertEquals("¥30.00", ((TextView) withdrawal.findViewById(R.id.tv_money)).getText().toString());
        money.findViewById(R.id.btn_recharge).performClick();
        assertTrue(next(money) instanceof QrcodeRechargeActivity);
    }
}
