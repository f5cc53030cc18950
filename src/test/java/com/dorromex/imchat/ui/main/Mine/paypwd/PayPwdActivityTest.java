/*
 * Checks that a user with no pay password can set one from the wallet. The test types on the
 * keypad, waits for the screen to close and for a success toast, then checks two things: the
 * cached user's pay_pwd changes from "0" to "1", and the server stores the six digits.
 */
package com.dorromex.imchat.ui.main.Mine.paypwd;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;
import com.dorromex.imchat.ui.main.Mine.pay.PayActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;

import org.junit.Test;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;

public class PayPwdActivityTest extends MineAppTest {

    @Test
    public void setsSixDigitPayPassword() throws Exception {
        LoginBean user = signIn();
        assertEquals("0", AccountUtils.getUser().getPay_pwd());
        PayActivity pay = openWallet(user, "0");
        pay.findViewById(R.id.tv_pwd).performClick();
        PayPwdActivity pwd = next(pay);
        // The assertion at the end expects "123456", so the '<' in this input has to undo the 9
        // typed before it.
        keypad(pwd.findViewById(R.id.layout_pay_pwd), "129<3456");
        waitFor(pwd::isFinishing);
        waitForToast("支付密码设置成功");
        assertEquals("1", AccountUtils.getUser().getPay_pwd());
        assertEquals("123456", ApiServer.byId(user.getUser_id()).payPassword);
    }
}
