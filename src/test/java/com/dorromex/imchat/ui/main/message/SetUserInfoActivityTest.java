/*
 * Walks through a friend's settings screen: the two moment-permission switches, the blacklist
 * switch and deleting the friend. Each switch is checked against the relation that info(me,
 * friend) reads back from the API. drop and undrop make an API path fail and then work again.
 */
package com.dorromex.imchat.ui.main.message;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.hyphenate.easeui.widget.EaseSwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetUserInfoActivityTest extends FriendTestBase {

    @Test
    public void permissionsBlacklistAndDelete() throws Exception {
        LoginBean me = signIn(), friend = signUp();
        befriend(me, friend);
        UserInfoActivity profile = friendProfile(friend);
        click(profile, R.id.btn_set_more);
        final SetUserInfoActivity settings = next(profile);
        final EaseSwitchButton notHeSee = settings.findViewById(R.id.switch_not_he_see);
        final EaseSwitchButton notSeeHim = settings.findViewById(R.id.switch_not_see_him);
        final EaseSwitchButton black = settings.findViewById(R.id.switch_jion_black_list);
        // While these paths are dropped, the taps fail. The single taps made after undrop must
        // then open the switches, which would not happen if a failed tap had already flipped them.
        drop("/Api/Community/communityPermissionSet");
        drop("/Api/BlackListApi/addBlackList");
        click(settings, R.id.switch_not_he_see);
        click(settings, R.id.switch_jion_black_list);
        undrop("/Api/Community/communityPermissionSet");
        undrop("/Api/BlackListApi/addBlackList");
        click(settings, R.id.switch_not_he_see);
        waitFor(notHeSee::isSwitchOpen);
        click(settings, R.id.switch_not_see_him);
        waitFor(notSeeHim::isSwitchOpen);
        assertEquals(1, info(me, friend).getIntValue("no_let_see"));
        assertEquals(1, info(me, friend).getIntValue("no_see"));
        click(settings, R.id.switch_jion_black_list);
        waitFor(black::isSwitchOpen);
        assertEquals(1, info(me, friend).getIntValue("is_black"));
        click(settings, R.id.switch_jion_black_list);
        waitFor(() -> !black.isSwitchOpen());
        assertEquals(0, info(me, friend).getIntValue("is_black"));
        // The negative button cancels, so friend_state stays 0.
        click(settings, R.id.btn_delete_friend);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(0, info(me, friend).getIntValue("friend_state"));
        click(settings, R.id.btn_delete_friend);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertEquals(11, shadowOf(settings).getResultCode());
        shadowOf(profile).receiveResult(settings.getIntent(), 11, null);
        assertTrue(profile.isFinishing());
        assertEquals(1, info(me, friend).getIntValue("friend_state"));
        assertEquals(1, info(friend, me).getIntValue("friend_state"));
    }
}
