/*
 * Inflates activity_photo and sets the title 相册 in loadViewLayout. processLogic adds no behaviour.
 */
package com.dorromex.imchat.ui.main.Mine.photo;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

public class PhotoActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_photo);
        setActivityTitle("相册");
    }

    @Override
    protected void processLogic() {

    }
}
