/*
 * Covers profile screens reached from a friend, from search, or for a stranger: chat and common
 * groups, common-group paging after a failed load, the moment pictures strip, reporting and
 * blacklisting, and one's own profile. Each group is created in EMStandInServer and then requested
 * once by its owner through Api/Group/get_group_info before any profile is opened. FriendTestBase
 * supplies friendProfile, strangerProfile, search, info, drop and drag.
 */
package com.dorromex.imchat.ui.main.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.ui.main.message.complain.ComplaintActivity;
import com.dorromex.imchat.ui.main.message.social.CommentGroupActivity;
import com.dorromex.imchat.ui.main.message.social.SocialInfoActivity;
import com.hyphenate.chat.EMStandInServer;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import standin.api.FriendApi;

import static com.dorromex.imchat.ui.main.find.friendcircle.FriendCircleActivityTest.addPost;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends FriendTestBase {

    @Test
    public void friendProfileOpensChatAndCommonGroups() throws Exception {
        LoginBean me = signIn(), friend = signUp();
        befriend(me, friend);
        String[] groups = new String[3];
        // All three groups are owned by the friend, but only the first two include the user. So
        // the common count reads 2个 and the list shows two rows.
        for (int i = 0; i < 3; i++) {
            groups[i] = EMStandInServer.createGroup(friend.getUser_emchat_name(), "群" + i,
                    i < 2 ? Collections.singletonList(me.getUser_emchat_name()) : Collections.<String>emptyList());
            post("Api/Group/get_group_info", "token", friend.getToken(), "group_emchat_id", groups[i]);
        }
        UserInfoActivity profile = friendProfile(friend);
        assertEquals(friend.getNickname(), text(profile, R.id.tv_user_remarkname));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_set_more).getVisibility());
        click(profile, R.id.ll_send_msg);
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend.getUser_emchat_name(), chat.getStringExtra("userId"));
        click(profile, R.id.tv_more_info);
        SocialInfoActivity social = next(profile);
        assertEquals("2个", text(social, R.id.tv_num));
        click(social, R.id.layout_comment_group);
        CommentGroupActivity common = next(social);
        final RecyclerView rv = common.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        // Position 1 of the common list is groups[1], which opens as a group chat with chatType 2.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        chat = shadowOf(common).getNextStartedActivity();
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(groups[1], chat.getStringExtra("userId"));
    }

    @Test
    public void commonGroupsLoadMoreAgainAfterAFailure() throws Exception {
        LoginBean me = signIn(), friend = signUp();
        befriend(me, friend);
        for (int i = 0; i < 11; i++) {
            String group = EMStandInServer.createGroup(friend.getUser_emchat_name(), "群" + i, Collections.singletonList(me.getUser_emchat_name()));
            post("Api/Group/get_group_info", "token", friend.getToken(), "group_emchat_id", group);
        }
        UserInfoActivity profile = friendProfile(friend);
        click(profile, R.id.tv_more_info);
        SocialInfoActivity social = next(profile);
        click(social, R.id.layout_comment_group);
        CommentGroupActivity common = next(social);
        final RecyclerView rv = common.findViewById(R.id.rv);
        // With eleven shared groups the first load shows 10, so the eleventh can only arrive
        // through a load-more once the list reaches its bottom.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(9);
        waitFor(() -> !rv.canScrollVertically(1));
        // The first pull-up hits a dropped path. The second must still load the rest, showing that
        // one failed load does not stop further paging.
        drop("/Api/Group/commonGroups");
        drag(common.findViewById(R.id.refreshLayout), 400, 100);
        undrop("/Api/Group/commonGroups");
        drag(common.findViewById(R.id.refreshLayout), 400, 100);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
    }

    @Test
    public void friendProfileShowsMomentPicturesNewestFirst() throws Exception {
        LoginBean me = signIn(), friend = signUp();
        befriend(me, friend);
        addPost(friend, "春游", "http://imchat.example/a.jpg", "http://imchat.example/b.jpg");
        addPost(friend, "秋游", "http://imchat.example/c.jpg");
        UserInfoActivity profile = friendProfile(friend);
        // Pictures from the newer post come first, and within a post they keep their order: 秋游
        // gives c, then 春游 gives a and b. The field is read by reflection.
        assertEquals(Arrays.asList("http://imchat.example/c.jpg", "http://imchat.example/a.jpg", "http://imchat.example/b.jpg"),
                ReflectionHelpers.getField(profile, "imgList"));
        assertEquals(3, ((RecyclerView) profile.findViewById(R.id.circle_info_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void searchedStrangerIsReportedAndBlacklisted() throws Exception {
        LoginBean me = signIn(), stranger = signUp();
        StrangerUserInfoActivity profile = search(stranger.getMobile());
        click(profile, R.id.btn_tousu);
        ComplaintActivity complaint = next(profile);
        type(complaint.findViewById(R.id.et_content), "骚扰");
        click(complaint, R.id.ll_send);
        waitForToast("投诉成功");
        // The latest report FriendApi recorded lists reporter id, reported id, text and an empty
        // picture path, since no picture was picked.
        assertArrayEquals(new String[]{me.getUser_id(), stranger.getUser_id(), "骚扰", ""}, FriendApi.reports.get(FriendApi.reports.size() - 1));
        // On the stranger screen the blacklist button acts at once, with no confirmation dialog.
        click(profile, R.id.btn_add_to_black);
        waitForToast("已加入黑名单");
        assertEquals(1, info(me, stranger).getIntValue("is_black"));
    }

    @Test
    public void ownProfileHidesRemarkAndSendMessage() throws Exception {
        LoginBean me = signIn();
        // Searching one's own user name opens UserInfoActivity. The test waits until the signature
        // row shows, so the visibility checks below run after the profile has loaded.
        final UserInfoActivity profile = search(me.getUser_name());
        waitFor(() -> profile.findViewById(R.id.ll_signature).isShown());
        assertEquals(View.GONE, profile.findViewById(R.id.ll_set_mark).getVisibility());
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.ll_send_msg).getVisibility());
    }

    @Test
    public void blacklistFromStrangerProfile() throws Exception {
        LoginBean me = signIn(), stranger = signUp();
        // The stranger's profile hides the friend-info block.
        UserInfoActivity profile = strangerProfile(me, stranger);
        assertEquals(View.GONE, profile.findViewById(R.id.ll_friend_info).getVisibility());
        click(profile, R.id.btn_add_to_black);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("已加入黑名单");
        assertEquals(1, info(me, stranger).getIntValue("is_black"));
        // A second blacklist attempt is refused with 已在黑名单中 rather than repeated.
        click(profile, R.id.btn_add_to_black);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("已在黑名单中");
    }
}
