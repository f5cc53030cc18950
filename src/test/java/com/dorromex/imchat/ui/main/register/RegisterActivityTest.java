/*
 * Registers through RegisterActivity, which is reached from a fresh app start. open fills in the
 * mobile number and password; submit fills in the code and presses the view that sits right after
 * the password field in its parent. One test picks an area from AreaCodeActivity and checks that a
 * correct SMS code signs in, opens MainActivity and saves the chosen country code. The other test
 * checks that a wrong code creates no account.
 */
package com.dorromex.imchat.ui.main.register;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.areacode.AreaCodeActivity;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.util.AccountUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    private RegisterActivity open(String mobile) throws Exception {
        RegisterActivity register = next(startApp());
        ((EditText) register.findViewById(R.id.et_usertel)).setText(mobile);
        ((EditText) register.findViewById(R.id.et_password)).setText("secret1");
        return register;
    }

    private void submit(RegisterActivity register, String code) {
        EditText password = (EditText) register.findViewById(R.id.et_password);
        ((EditText) register.findViewById(R.id.et_code)).setText(code);
        ViewGroup form = (ViewGroup) password.getParent();
        // The submit control is found as the next sibling of the password field, so reordering the
        // form changes what this clicks.
        form.getChildAt(form.indexOfChild(password) + 1).performClick();
    }

    @Test
    public void registersWithChosenAreaAndOpensMain() throws Exception {
        // An empty mobile number makes the code button answer with 请输入手机号 instead of sending.
        RegisterActivity register = open("");
        Button code = (Button) register.findViewById(R.id.btn_code);
        code.performClick();
        waitForToast("请输入手机号");
        String mobile = newMobile();
        ((EditText) register.findViewById(R.id.et_usertel)).setText(mobile);
        register.findViewById(R.id.rl_check_area).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        // The area picker is started for a result with request code 22. The test builds that
        // activity itself from the intent and feeds its result back by hand.
        assertEquals(22, pick.requestCode);
        AreaCodeActivity area = Robolectric.buildActivity(AreaCodeActivity.class, pick.intent).setup().get();
        RecyclerView list = (RecyclerView) area.findViewById(R.id.area_code_recycle);
        waitFor(() -> list.getChildCount() > 1);
        // Row 1 of the area list must be 香港, and the later check expects it to save country code
        // 852 for the account.
        list.getChildAt(1).performClick();
        shadowOf(register).receiveResult(pick.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("香港", ((TextView) register.findViewById(R.id.tv_area_name)).getText().toString());

        code.performClick();
        waitForToast("验证码已发送");
        assertFalse(code.isEnabled());
        // After a send, the button is disabled and shows a countdown that ends in s后重新获取.
        assertTrue(code.getText().toString().endsWith("s后重新获取"));
        submit(register, ApiServer.lastSmsCode(mobile));
        waitFor(() -> MainActivity.class.getName().equals(shadowOf(register).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals(mobile, AccountUtils.getUser().getMobile());
        assertEquals("852", ApiServer.byToken(AccountUtils.getUserToken()).country_code);
        assertEquals(AccountUtils.getUser().getUser_emchat_name(), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void wrongCodeLeavesNoAccount() throws Exception {
        String mobile = newMobile();
        RegisterActivity register = open(mobile);
        register.findViewById(R.id.btn_code).performClick();
        waitForToast("验证码已发送");
        // Uses whichever of 000000 and 111111 differs from the code actually sent, so the
        // submitted code is never the right one.
        submit(register, "000000".equals(ApiServer.lastSmsCode(mobile)) ? "111111" : "000000");
        waitForToast("验证码错误");
        assertNull(AccountUtils.getUser());
        assertNull(shadowOf(register).peekNextStartedActivity());
    }
}
