package com.dorromex.imchat.ui.main.find.scan;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.contact.GroupAppTest;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.ui.main.message.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CapTureActivityTest extends GroupAppTest {

    /** Scans from the discover tab's "扫一扫" and gives the screen the app shows. */
    private static Activity discoverScan(String code) throws Exception {
        showCamera(code);
        Activity main = startApp();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        scan(main, () -> main.findViewById(R.id.txt_saoyisao).performClick());
        return main;
    }

    @Test
    public void scannedPersonCodeOpensTheirInfo() throws Exception {
        signIn();
        LoginBean amy = named("amy");
        Intent opened = shadowOf(discoverScan("http://imchat.example/user?type=1&id=" + amy.getUser_id())).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(amy.getUser_id(), opened.getStringExtra("userId"));
    }

    @Test
    public void malformedOrUndecodedCodeGivesToastOnBothTabs() throws Exception {
        signIn();
        String[] codes = {null, "http://imchat.example/user?id=5", null};
        String[] toasts = {"解析二维码失败", "二维码数据异常", "解析二维码失败"};
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                discoverScan(codes[i]);
            } else {
                showCamera(codes[i]);
                Activity main = startApp();
                scan(main, () -> addMenu(main, R.id.tv_3));
            }
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
