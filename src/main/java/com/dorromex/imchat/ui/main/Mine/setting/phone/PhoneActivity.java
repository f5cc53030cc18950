/*
 * Inflates activity_phone and sets the title 绑定手机号 in loadViewLayout. processLogic adds no
 * behaviour.
 */
package com.dorromex.imchat.ui.main.Mine.setting.phone;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

public class PhoneActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_phone);
        setActivityTitle("绑定手机号");
    }

    @Override
    protected void processLogic() {

    }
}
