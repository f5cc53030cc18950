/*
 * Changes the signed-in profile through the API, then opens the Me tab and checks three things:
 * the shown name, the account line, and the cached user all follow the server. It then clicks six
 * rows in turn and matches each started Activity against the paired entry in screens, which must
 * stay in the same order as rows.
 */
package com.dorromex.imchat.ui.main.Mine;

import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends MineAppTest {

    @Test
    public void showsAccountAndOpensEachRow() throws Exception {
        LoginBean user = signIn();
        String logo = "http://imchatapp.oss-accelerate.aliyuncs.com/photo/me.jpg";
        // The edit reaches the server before the tab opens, so the tab has to fetch the new
        // nickname rather than reuse the sign-in result.
        post("Api/UserApi/editUserInfo", "token", user.getToken(), "nickname", "小明", "user_logo", logo);
        MainActivity main = tab(2);
        TextView name = (TextView) main.findViewById(R.id.tvName);
        waitFor(() -> "小明".equals(name.getText().toString()));
        assertEquals("账号：" + user.getUser_name(), ((TextView) main.findViewById(R.id.tvAccount)).getText().toString());
        assertEquals("小明", AccountUtils.getUser().getNickname());
        // The logo sent as user_logo is expected back in the cached user's thumbnail field.
        assertEquals(logo, AccountUtils.getUser().getUser_logo_thumb());
        int[] rows = {R.id.llMyInfo, R.id.tv_setting, R.id.layout_pay, R.id.txt_collect, R.id.txt_photo, R.id.txt_expression};
        String[] screens = {"myinfo.MyInfoActivity", "setting.SettingActivity", "pay.PayActivity",
                "collect.CollectActivity", "photo.PhotoActivity", "expression.ExpressionActivity"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Only the queued intent is read, so MainActivity stays in front and the next row can
            // be clicked on it.
            assertEquals("com.dorromex.imchat.ui.main.Mine." + screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            waitFor(() -> true);
        }
    }
}
