/*
 * Opens the wallet with a balance of 12.5 and checks it shows as ¥12.50. It then clicks each row
 * and matches the started Activity against the class at the same index. With the cached mobile
 * cleared, the pay-password row shows a dialog instead, and its positive button leads to
 * PhoneActivity.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.app.AlertDialog;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;
import com.dorromex.imchat.ui.main.Mine.pay.money.MoneyActivity;
import com.dorromex.imchat.ui.main.Mine.paypwd.PayPwdActivity;
import com.dorromex.imchat.ui.main.Mine.readbag.ChangeActivity;
import com.dorromex.imchat.ui.main.Mine.readbag.RedBagActivity;
import com.dorromex.imchat.ui.main.Mine.setting.phone.PhoneActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayActivityTest extends MineAppTest {

    @Test
    public void walletShowsBalanceAndOpensItsRows() throws Exception {
        LoginBean user = signIn();
        PayActivity pay = openWallet(user, "12.5");
        // The balance comes from a request after the screen opens, so the test waits for the
        // formatted text.
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_money_count)).getText().toString().equals("¥12.50"));
        int[] rows = {R.id.layout_money, R.id.txt_bankcard, R.id.txt_zhangdan, R.id.tv_redbag, R.id.tv_pwd};
        // rows and screens are paired by index, so the two arrays must change together.
        Class<?>[] screens = {MoneyActivity.class, ExtractAccountActivity.class, ChangeActivity.class, RedBagActivity.class, PayPwdActivity.class};
        for (int i = 0; i < rows.length; i++) {
            pay.findViewById(rows[i]).performClick();
            assertEquals(screens[i], next(pay).getClass());
        }
        // Clearing the mobile in the cached user changes what the pay-password row does on its
        // next click.
        user.setMobile("");
        AccountUtils.saveUserCache(user);
        pay.findViewById(R.id.tv_pwd).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The phone screen may be started after the click returns, so the test waits until an
        // Activity is queued before taking it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertTrue(next(pay) instanceof PhoneActivity);
    }
}
