/*
 * Routes three rows of the settings layout to their screens: the login password change, feedback
 * and the black list. The click listener is attached in processLogic, where findViewById finds the
 * views of the layout that loadViewLayout set.
 */
package com.dorromex.imchat.ui.main.Mine.setting;

import android.view.View;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.Mine.setting.black.BlackActivity;
import com.dorromex.imchat.ui.main.Mine.setting.changeloginpwd.ChangeLoginPwdActivity;
import com.dorromex.imchat.ui.main.Mine.setting.feedback.FeedBackActivity;

//设置
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting);
        setActivityTitle("设置");
    }

    @Override
    protected void processLogic() {
        findViewById(R.id.tv_change_login_pwd).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_black).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_login_pwd:
                // Each row opens its target through BaseActivity's jumpToActivityAndClearTop. A
                // click from any id outside these three cases does nothing.
                jumpToActivityAndClearTop(ChangeLoginPwdActivity.class);
                break;
            case R.id.tv_feedback:
                jumpToActivityAndClearTop(FeedBackActivity.class);
                break;
            case R.id.tv_black:
                jumpToActivityAndClearTop(BlackActivity.class);
                break;
        }
    }
}
