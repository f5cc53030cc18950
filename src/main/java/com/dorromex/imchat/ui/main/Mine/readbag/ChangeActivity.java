/*
 * Inflates activity_change and sets the title 账单 in processLogic. No other behaviour is attached.
 */
package com.dorromex.imchat.ui.main.Mine.readbag;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

public class ChangeActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("账单");
    }
}
