package com.dorromex.imchat.ui.main.Mine;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;

/** Reaches the Me tab's screens as a user does. */
public abstract class MineAppTest extends AppTest {

    protected static MainActivity openMe() {
        MainActivity main = startApp();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2).performClick();
        return main;
    }

    protected static <T extends Activity> T openFromMe(int row) throws Exception {
        MainActivity main = openMe();
        main.findViewById(row).performClick();
        return next(main);
    }

    protected static <T extends Activity> T openFromSetting(int row) throws Exception {
        Activity setting = openFromMe(R.id.tv_setting);
        setting.findViewById(row).performClick();
        return next(setting);
    }
}
