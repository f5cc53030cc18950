package com.dorromex.imchat.ui.main.contact;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

/*
 * 设置管理员
 * */
public class AdminUpActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.layout_title);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("设置管理员");
    }
}
