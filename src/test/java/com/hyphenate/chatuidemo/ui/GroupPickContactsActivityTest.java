/*
 * Tests the group picker opened from the main screen's add menu. Picking friends and confirming
 * creates a group and opens its chat. Groups the user belongs to are listed in a separate
 * container above the friend list, and each opens its chat when tapped. The friends helper waits
 * for the list to reach a given count, and tap hands the click listener a real row view.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.contact.GroupAppTest;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMStandInServer;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GroupPickContactsActivityTest extends GroupAppTest {

    private static ListView friends(Activity picker, int count) throws Exception {
        ListView list = (ListView) picker.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    private static void tap(ListView list, int position) {
        // Passes a freshly built row view instead of null, so a listener that uses the clicked
        // view gets one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void pickedFriendsMakeAGroupListedAboveThem() throws Exception {
        LoginBean me = signIn(), amy = named("amy"), bob = named("bob");
        befriend(me, amy);
        befriend(me, bob);
        Activity main = startApp();
        addMenu(main, R.id.tv_1);
        GroupPickContactsActivity picker = next(main);
        ListView list = friends(picker, 2);
        tap(list, 0);
        tap(list, 1);
        picker.findViewById(R.id.btn_ok).performClick();
        ChatActivity chat = next(picker);
        // A created group opens as chatType 2, with its group id passed as userId.
        assertEquals(2, chat.getIntent().getIntExtra("chatType", 0));
        EMGroup group = EMStandInServer.group(chat.getIntent().getStringExtra("userId"));
        // Members are expected creator first, then friends in the order they were tapped.
        assertEquals(Arrays.asList(me.getUser_emchat_name(), amy.getUser_emchat_name(), bob.getUser_emchat_name()), group.getMembers());
        addMenu(main, R.id.tv_1);
        GroupPickContactsActivity again = next(main);
        LinearLayout groups = (LinearLayout) again.findViewById(R.id.ll_groups);
        // Groups load asynchronously, and the new group must appear as the only entry.
        waitFor(() -> groups.getChildCount() == 1);
        groups.getChildAt(0).performClick();
        ChatActivity groupChat = next(again);
        assertEquals(group.getGroupId(), groupChat.getIntent().getStringExtra("userId"));
        assertEquals(2, groupChat.getIntent().getIntExtra("chatType", 0));
    }

    @Test
    public void unpickedFriendAndPagesOfGroups() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        befriend(me, amy);
        // Eleven groups owned by amy, each with me as a member and each fetched once through
        // get_group_info as amy.
        for (int i = 0; i < 11; i++) {
            String id = EMStandInServer.createGroup(amy.getUser_emchat_name(), "群" + i, Collections.singletonList(me.getUser_emchat_name()));
            post("Api/Group/get_group_info", "token", amy.getToken(), "group_emchat_id", id);
        }
        Activity main = startApp();
        addMenu(main, R.id.tv_1);
        GroupPickContactsActivity picker = next(main);
        LinearLayout groups = (LinearLayout) picker.findViewById(R.id.ll_groups);
        // All eleven must be listed, not only some of them.
        waitFor(() -> groups.getChildCount() == 11);
        ListView list = friends(picker, 1);
        // Tapping the same friend twice leaves nobody picked, so confirming shows the toast and
        // the picker stays open.
        tap(list, 0);
        tap(list, 0);
        picker.findViewById(R.id.btn_ok).performClick();
        waitForToast("请选择好友");
        assertFalse(picker.isFinishing());
    }
}
