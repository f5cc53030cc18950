/*
 * Checks setting a friend's remark from the friend's profile and again from the profile's
 * more-settings screen. Each remark is typed into the screen the opener started, saved, and
 * checked for result code 16. The result is then handed back to the opener with receiveResult.
 * Local storage is read as a JSON object in MMKV under USERREMARKNAMEINFO, keyed by the friend's
 * chat name, and the server copy is read as the friend's alias.
 */
package com.dorromex.imchat.ui.main.contact;

import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.ui.main.message.FriendTestBase;
import com.dorromex.imchat.ui.main.message.SetUserInfoActivity;
import com.dorromex.imchat.ui.main.message.UserInfoActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GreetActivityTest extends FriendTestBase {

    /** Saves the remark in the remark screen the activity opened and hands its result back. */
    private static void remark(android.app.Activity from, String remark) throws Exception {
        final GreetActivity greet = next(from);
        type(greet.findViewById(R.id.et_content), remark);
        click(greet, R.id.tv_right_blue);
        waitFor(greet::isFinishing);
        // The same code, 16, is passed on to the opener together with greet's own intent as the
        // request.
        assertEquals(16, shadowOf(greet).getResultCode());
        shadowOf(from).receiveResult(greet.getIntent(), 16, shadowOf(greet).getResultIntent());
    }

    private static String stored(LoginBean friend) throws Exception {
        return new JSONObject(MMKV.defaultMMKV().decodeString("USERREMARKNAMEINFO")).getString(friend.getUser_emchat_name());
    }

    @Test
    public void remarkFromProfileAndFromSettings() throws Exception {
        LoginBean me = signIn(), friend = signUp();
        befriend(me, friend);
        UserInfoActivity profile = friendProfile(friend);
        click(profile, R.id.ll_set_mark);
        GreetActivity greet = next(profile);
        // Saving with the field empty gives a toast; the test then keeps typing in this same
        // screen.
        click(greet, R.id.tv_right_blue);
        waitForToast("请输入内容");
        type(greet.findViewById(R.id.et_content), "一二三四五六七八九十十一");
        // Twelve characters are typed but only ten remain, so the field caps a remark at ten
        // characters.
        assertEquals(10, ((TextView) greet.findViewById(R.id.et_content)).getText().length());
        // A second remark screen is opened from the profile and finished through remark. The first
        // one, from the empty-save check, is left open.
        click(profile, R.id.ll_set_mark);
        remark(profile, "老同学");
        assertEquals("老同学", ((TextView) profile.findViewById(R.id.tv_user_remarkname)).getText().toString());
        // The saved remark shows on the profile and is also stored locally under the friend's chat
        // name.
        assertEquals("老同学", stored(friend));
        click(profile, R.id.btn_set_more);
        SetUserInfoActivity settings = next(profile);
        click(settings, R.id.ll_set_mark);
        remark(settings, "老王");
        assertEquals("老王", stored(friend));
        // After the second remark, both the local store and the server's alias hold the newer
        // value.
        assertEquals("老王", info(me, friend).getString("alias"));
    }
}
