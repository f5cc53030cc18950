/*
 * Inflates activity_red_bag and sets the title 红包记录 in processLogic. No other behaviour is
 * attached.
 */
package com.dorromex.imchat.ui.main.Mine.readbag;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

public class RedBagActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_red_bag);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("红包记录");
    }
}
