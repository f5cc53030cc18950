/*
 * Checks the new-friends screen as opened from a push notification. Two friend requests and one
 * group join request are made through the API. A notification-opened intent whose extra has type 1
 * is then handed to JiGuangReceiver, and the activity it starts is built from that intent. The
 * test accepts one request, refuses the other and approves the join, checking the row labels, the
 * friend states on the server and the group's members.
 */
package com.dorromex.imchat.ui.main.contact;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.receiver.JiGuangReceiver;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.ui.main.message.FriendTestBase;
import com.hyphenate.chat.EMStandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewFriendActivityTest extends FriendTestBase {

    /**
     * Reads the tv_state label of one row in a container whose children are the request rows.
     */
    private static String state(LinearLayout rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void acceptRefuseAndAgreeToJoin() throws Exception {
        LoginBean me = signIn(), first = signUp(), second = signUp(), joiner = signUp();
        post("Api/FriendsApi/submitApply", "token", first.getToken(), "user_id", me.getUser_id(), "msg", "我是一号");
        post("Api/FriendsApi/submitApply", "token", second.getToken(), "user_id", me.getUser_id(), "msg", "我是二号");
        String group = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末群", Collections.<String>emptyList());
        post("Api/Group/get_group_info", "token", me.getToken(), "group_emchat_id", group);
        post("Api/Group/applyGroup", "token", joiner.getToken(), "group_emchat_id", group);
        startApp();
        Application app = RuntimeEnvironment.getApplication();
        new JiGuangReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}"));
        // The receiver only records the start on the application, so the screen is built here from
        // that intent.
        NewFriendActivity newFriend = Robolectric.buildActivity(NewFriendActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final LinearLayout friends = newFriend.findViewById(R.id.ll_new_friend);
        final LinearLayout joins = newFriend.findViewById(R.id.ll_group_apply);
        waitFor(() -> friends.getChildCount() == 2 && joins.getChildCount() == 1);
        // Rows are newest first: row 1 is the first applicant and row 0 is the second.
        assertEquals("我是一号", ((TextView) friends.getChildAt(1).findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("申请加入周末群", ((TextView) joins.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
        friends.getChildAt(1).findViewById(R.id.tv_agree).performClick();
        waitFor(() -> "已添加".equals(state(friends, 1)));
        // Row 0, the second applicant, is refused, after which its agree button is hidden.
        friends.getChildAt(0).findViewById(R.id.tv_refuse).performClick();
        waitFor(() -> "已拒绝".equals(state(friends, 0)));
        assertEquals(View.GONE, friends.getChildAt(0).findViewById(R.id.tv_agree).getVisibility());
        // The accepted pair reads friend_state 0 from both sides, while the refused applicant
        // reads 1.
        assertEquals(0, info(me, first).getIntValue("friend_state"));
        assertEquals(0, info(first, me).getIntValue("friend_state"));
        assertEquals(1, info(me, second).getIntValue("friend_state"));
        joins.getChildAt(0).findViewById(R.id.tv_agree).performClick();
        // Approving removes the join row, and the applicant becomes a member of the group.
        waitFor(() -> joins.getChildCount() == 0);
        assertTrue(EMStandInServer.group(group).getMembers().contains(joiner.getUser_emchat_name()));
    }
}
