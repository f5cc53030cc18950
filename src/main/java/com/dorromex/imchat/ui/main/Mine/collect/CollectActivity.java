/*
 * Favorites screen: shows its layout under the title 我的收藏 and loads nothing.
 */
package com.dorromex.imchat.ui.main.Mine.collect;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

public class CollectActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_collect);
        setActivityTitle("我的收藏");
    }

    @Override
    protected void processLogic() {

    }
}
