/*
 * Sticker screen: sets its layout and the title 我的表情, and runs no further logic.
 */
package com.dorromex.imchat.ui.main.Mine.expression;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

public class ExpressionActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_expression);
        setActivityTitle("我的表情");
    }

    @Override
    protected void processLogic() {

    }
}
