/*
 * Checks that each of three rows on the settings screen starts its own activity. The rows and the
 * expected class names are paired by index.
 */
package com.dorromex.imchat.ui.main.Mine.setting;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends MineAppTest {

    @Test
    public void opensItsScreens() throws Exception {
        signIn();
        SettingActivity setting = openFromMe(R.id.tv_setting);
        int[] rows = {R.id.tv_change_login_pwd, R.id.tv_feedback, R.id.tv_black};
        String[] screens = {"changeloginpwd.ChangeLoginPwdActivity", "feedback.FeedBackActivity", "black.BlackActivity"};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            // The expected names are built from this test's package, for example
            // ...setting.feedback.FeedBackActivity. getNextStartedActivity consumes each intent,
            // so each loop pass sees only the activity its own click started.
            assertEquals(getClass().getPackage().getName() + "." + screens[i], shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
