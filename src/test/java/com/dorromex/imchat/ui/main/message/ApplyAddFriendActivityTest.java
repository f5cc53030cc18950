/*
 * Sends two friend requests from a stranger's profile, found through the message tab's search. The
 * stranger keeps a single request row, with the message from the second send.
 */
package com.dorromex.imchat.ui.main.message;

import com.alibaba.fastjson.JSONArray;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ApplyAddFriendActivityTest extends FriendTestBase {

    @Test
    public void requestFromStrangerProfileReachesTheOtherUser() throws Exception {
        LoginBean me = signIn(), stranger = signUp();
        StrangerUserInfoActivity profile = search(stranger.getMobile());
        // Each round goes back through the profile's add button and waits for the request screen
        // to close and its toast to show.
        for (String msg : new String[]{"我是同事", "我是老同学"}) {
            click(profile, R.id.btn_add_to_contract);
            final ApplyAddFriendActivity apply = next(profile);
            type(apply.findViewById(R.id.et_msg), msg);
            click(apply, R.id.tv_send);
            waitFor(apply::isFinishing);
            waitForToast("申请已发送");
        }
        JSONArray rows = post("Api/FriendsApi/getNewFriendList", "token", stranger.getToken()).getJSONArray("data");
        // Two requests leave one row carrying the later message, so a repeated request replaces
        // the earlier one.
        assertEquals(1, rows.size());
        assertEquals(me.getUser_id(), rows.getJSONObject(0).getString("user_id"));
        assertEquals("我是老同学", rows.getJSONObject(0).getString("apply_msg"));
        // Seen from my side, the stranger's friend_state is 1 after the request.
        assertEquals(1, info(me, stranger).getIntValue("friend_state"));
    }
}
