package com.dorromex.imchat.ui.main.contact;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

/*
 * 群成员
 * */
public class GroupMember2Activity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.layout_title);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("群成员");
    }
}
