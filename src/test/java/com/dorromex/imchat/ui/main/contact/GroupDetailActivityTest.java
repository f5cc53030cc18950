package com.dorromex.imchat.ui.main.contact;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMStandInServer;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GroupDetailActivityTest extends GroupAppTest {

    @Test
    public void detailShowsGroupAndRenames() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        GroupDetailActivity detail = groupDetail(me, groupId, 2);
        GridView grid = (GridView) detail.findViewById(R.id.mGridView);
        assertEquals("amy", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("周末", text(detail, R.id.tv_group_name));
        detail.findViewById(R.id.ll_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("周末爬山");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "周末爬山".equals(post("Api/Group/get_group_info", "token", me.getToken(), "group_emchat_id", groupId).getJSONObject("data").getString("group_name")));
        assertEquals("周末爬山", text(detail, R.id.tv_group_name));
    }

    @Test
    public void memberQuitsAndOwnerDissolves() throws Exception {
        LoginBean owner = signIn(), amy = named("amy"), bob = named("bob");
        String groupId = EMStandInServer.createGroup(owner.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name(), bob.getUser_emchat_name()));
        GroupDetailActivity detail = groupDetail(amy, groupId, 3);
        assertEquals("退出群聊", text(detail, R.id.btn_create));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_manage).getVisibility());
        detail.findViewById(R.id.btn_create).performClick();
        waitFor(detail::isFinishing);
        assertEquals(Arrays.asList(owner.getUser_emchat_name(), bob.getUser_emchat_name()), EMStandInServer.group(groupId).getMembers());
        assertNull(EMClient.getInstance().chatManager().getAllConversations().get(groupId));
        assertTrue(ChatActivity.activityInstance.isFinishing());
        detail = groupDetail(owner, groupId, 2);
        assertEquals("解散群聊", text(detail, R.id.btn_create));
        detail.findViewById(R.id.btn_create).performClick();
        waitFor(detail::isFinishing);
        assertNull(EMStandInServer.group(groupId));
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey(groupId));
    }
}
