/*
 * Scans a group link from the message tab to open the group's card. A non-member's join request
 * must show up in the owner's pending list, while an unknown group id and a join by an existing
 * member are each refused with a toast.
 */
package com.hyphenate.chatuidemo.ui;

import com.alibaba.fastjson.JSONArray;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.contact.GroupAppTest;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.hyphenate.chat.EMStandInServer;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class GroupSimpleDetailActivityTest extends GroupAppTest {

    /** Scans the group's code from the message tab and gives the card it opens. */
    private static GroupSimpleDetailActivity card(String groupId) throws Exception {
        // The scan is fed a link carrying type=2 and the group id.
        return next(scanFromMessages("http://imchat.example/group?type=2&id=" + groupId));
    }

    @Test
    public void scannedGroupCardSendsJoinRequestToOwner() throws Exception {
        LoginBean owner = named("群主"), amy = named("amy");
        String groupId = EMStandInServer.createGroup(owner.getUser_emchat_name(), "周末", Collections.singletonList(amy.getUser_emchat_name()));
        LoginBean me = signIn();
        GroupSimpleDetailActivity card = card(groupId);
        waitFor(() -> "周末".equals(text(card, R.id.tv_name)));
        card.findViewById(R.id.btn_join).performClick();
        waitForToast("申请已发送，等待群主审核");
        JSONArray requests = post("Api/Group/groupMemberList", "token", owner.getToken()).getJSONArray("data");
        // Joins user id and group name with a space, so one assertion checks both fields of the
        // first request.
        assertEquals(me.getUser_id() + " 周末", requests.getJSONObject(0).getString("user_id") + " " + requests.getJSONObject(0).getString("group_name"));
    }

    @Test
    public void unknownGroupAndMembersAreRefused() throws Exception {
        LoginBean me = signIn();
        // No group exists under 999.
        card("999");
        waitForToast("群聊不存在");
        String groupId = EMStandInServer.createGroup(named("群主").getUser_emchat_name(), "周末", Collections.singletonList(me.getUser_emchat_name()));
        card(groupId).findViewById(R.id.btn_join).performClick();
        waitForToast("你已在该群中");
    }
}
