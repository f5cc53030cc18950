/*
 * These tests cover what the app does with a scanned code, from both the discover tab and the
 * message tab, using GroupAppTest's showCamera and scan helpers. discoverScan first sets the code
 * the camera will return, then opens tab 1 and taps its scan row. A null code stands for a scan
 * that decoded nothing.
 */
package com.dorromex.imchat.ui.main.find.scan;

import android.app.Activity;
import android.content.Intent;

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
        // The camera's result must be set before the scan starts, because the scan reads it when
        // it runs.
        showCamera(code);
        Activity main = tab(1);
        scan(main, () -> main.findViewById(R.id.txt_saoyisao).performClick());
        return main;
    }

    @Test
    public void scannedPersonCodeOpensTheirInfo() throws Exception {
        signIn();
        LoginBean amy = named("amy");
        // A code whose query has type=1 and an id opens that user's info screen with the id as
        // userId.
        Intent opened = shadowOf(discoverScan("http://imchat.example/user?type=1&id=" + amy.getUser_id())).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(amy.getUser_id(), opened.getStringExtra("userId"));
    }

    @Test
    public void malformedOrUndecodedCodeGivesToastOnBothTabs() throws Exception {
        signIn();
        // Nothing decoded gives the parse-failed toast.
        discoverScan(null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // A code with an id but no type gives the data-error toast instead.
        scanFromMessages("http://imchat.example/user?id=5");
        assertEquals("二维码数据异常", ShadowToast.getTextOfLatestToast());
        scanFromMessages(null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }
}
