/*
 * Drives the change-login-password screen through its three fields and its confirm button. A
 * mismatched confirmation, an empty field or a wrong old password each give a toast, keep the
 * screen open and leave the stored password alone. A correct change closes the screen and updates
 * the server's record for the user.
 */
package com.dorromex.imchat.ui.main.Mine.setting.changeloginpwd;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;

import org.junit.Test;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangeLoginPwdActivityTest extends MineAppTest {

    /**
     * Every call overwrites all three fields, so input from one case never carries into the next.
     */
    private static void change(ChangeLoginPwdActivity screen, String old, String password, String confirm) {
        screen.etOldPwd.setText(old);
        screen.etNewPwd.setText(password);
        screen.etConfirmPwd.setText(confirm);
        screen.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void changesPassword() throws Exception {
        ApiServer.User user = ApiServer.byToken(signIn().getToken());
        ChangeLoginPwdActivity screen = openFromSetting(R.id.tv_change_login_pwd);
        change(screen, "secret1", "secret2", "secret3");
        waitForToast("输入的密码不一致");
        assertFalse(screen.isFinishing());
        change(screen, "secret1", "secret2", "secret2");
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
        // The record was looked up by token before the change, so this passes only if the server
        // updates that same record.
        assertEquals("secret2", user.password);
    }

    @Test
    public void refusesMissingFieldsAndWrongOldPassword() throws Exception {
        ApiServer.User user = ApiServer.byToken(signIn().getToken());
        ChangeLoginPwdActivity screen = openFromSetting(R.id.tv_change_login_pwd);
        // Each row is old, new, confirm and the expected toast, with exactly one fault per row.
        // The first three each leave one field empty; the last gives a wrong old password with a
        // matching new pair.
        String[][] cases = {{"", "a", "a", "请输入原密码"}, {"secret1", "", "a", "请输入新密码"},
                {"secret1", "a", "", "请输入确认密码"}, {"wrong", "secret2", "secret2", "原密码错误"}};
        for (String[] c : cases) {
            change(screen, c[0], c[1], c[2]);
            waitForToast(c[3]);
        }
        assertFalse(screen.isFinishing());
        // secret1 is the sign-in password, the same one the successful test gives as the old
        // password.
        assertEquals("secret1", user.password);
    }
}
