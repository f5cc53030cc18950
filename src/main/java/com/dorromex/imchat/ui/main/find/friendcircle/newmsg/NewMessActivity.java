package com.dorromex.imchat.ui.main.find.friendcircle.newmsg;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

/**
 * 新消息, opened from a moments push.
 */
public class NewMessActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_new_mess);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("新消息");
    }
}
