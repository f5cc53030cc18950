/*
 * Tests the group management screen reached from the group detail. It covers the three switches,
 * copying a group, the all-members grid, transferring ownership and setting admins. Helpers walk
 * from the owner's group chat to the detail screen and on to the management screen, read each
 * switch from the resource its image was created from, confirm a copy, and wait until a list holds
 * a given number of rows. Server state is checked through post calls to API routes and through
 * EMStandInServer's groups.
 */
package com.dorromex.imchat.ui.main.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMStandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GroupAdminActivityTest extends GroupAppTest {

    /**
     * Builds three characters, 开 for open and 关 for closed, depending on whether each image was
     * created from R.mipmap.switch_open. The order is iv_msg, iv_jinyan, iv_mem; for example, only
     * the first open gives "开关关".
     */
    private static String switches(GroupAdminActivity admin) {
        String states = "";
        for (int id : new int[]{R.id.iv_msg, R.id.iv_jinyan, R.id.iv_mem}) {
            states += shadowOf(((ImageView) admin.findViewById(id)).getDrawable()).getCreatedFromResId() == R.mipmap.switch_open ? "开" : "关";
        }
        return states;
    }

    private static GroupAdminActivity admin(LoginBean owner, String groupId) throws Exception {
        // Assumes a two-member group, because groupDetail waits for exactly that many grid
        // entries.
        return admin(groupDetail(owner, groupId, 2));
    }

    private static GroupAdminActivity admin(GroupDetailActivity detail) throws Exception {
        detail.findViewById(R.id.tv_manage).performClick();
        return next(detail);
    }

    /** 复制群聊, confirmed, until its progress dialog closes. */
    private static void copy(GroupAdminActivity admin) throws Exception {
        admin.findViewById(R.id.tv_copy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The progress dialog is read from the activity's private field, so the field name
        // progressDialog is relied on. The later copies, made after logout and with a dropped
        // route, need the dialog to close on failure too.
        Dialog progress = ReflectionHelpers.getField(admin, "progressDialog");
        waitFor(() -> !progress.isShowing());
    }

    /** The screen's list (id), once it holds count rows. */
    private static AdapterView<?> list(Activity screen, int id, int count) throws Exception {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static String row(AdapterView<?> list, int position, int id) {
        // Binds a fresh row through the adapter's getView with no recycled view, so the text is
        // what the adapter would show now, even for a row that is off screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** 群管理 → 设置管理员: the members other than the owner. */
    private static AdapterView<?> adminUp(LoginBean owner, String groupId) throws Exception {
        GroupAdminActivity admin = admin(owner, groupId);
        admin.findViewById(R.id.tv_admin).performClick();
        // Waits for exactly one row, so callers must use a group made of the owner plus one
        // member.
        return list(next(admin), R.id.lv_member, 1);
    }

    @Test
    public void switchesAreKeptAndGroupIsCopied() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        GroupAdminActivity admin = admin(me, groupId);
        // A new group starts with all three switches closed.
        assertEquals("关关关", switches(admin));
        String[] routes = {"/Api/Group/post_update_group", "/Api/Group/totalGag", "/Api/Group/setGroupProtection"};
        int[] rows = {R.id.rl_group_msg, R.id.rl_jinyan, R.id.rl_group_mem};
        for (int i = 0; i < 3; i++) {
            // With each route dropped, the three clicks must leave every switch closed, which the
            // assertion after the undrop loop checks.
            drop(routes[i]);
            admin.findViewById(rows[i]).performClick();
        }
        for (String route : routes) undrop(route);
        assertEquals("关关关", switches(admin));
        admin.findViewById(R.id.rl_group_msg).performClick();
        waitForToast("修改成功");
        admin.findViewById(R.id.rl_jinyan).performClick();
        waitForToast("已开启全员禁言");
        admin.findViewById(R.id.rl_group_mem).performClick();
        waitForToast("已开启群保护");
        // The screen is reached afresh, so the open states shown must be loaded again rather than
        // carried over from the old screen.
        admin = admin(me, groupId);
        assertEquals("开开开", switches(admin));
        copy(admin);
        // The copy counts as done once myGroups lists two groups. Index 1 is then taken as the
        // copy.
        waitFor(() -> post("Api/Group/myGroups", "token", me.getToken()).getJSONArray("data").size() == 2);
        JSONArray groups = post("Api/Group/myGroups", "token", me.getToken()).getJSONArray("data");
        String copyId = groups.getJSONObject(1).getString("group_emchat_id");
        assertEquals("周末", groups.getJSONObject(1).getString("group_name"));
        // The copy must hold the same members, in the same order, as the source group.
        assertEquals(EMStandInServer.group(groupId).getMembers(), EMStandInServer.group(copyId).getMembers());
        // After logging out of the chat client, a copy must still end by closing its progress
        // dialog. The same is required next with the copyGroup route dropped.
        EMClient.getInstance().logout(false, null);
        copy(admin);
        use(me);
        drop("/Api/Group/copyGroup");
        copy(admin);
    }

    @Test
    public void allMembersShowAndOwnerIsTransferred() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        GroupDetailActivity detail = groupDetail(me, groupId, 2);
        click(detail, R.id.tv_look);
        AdapterView<?> all = list(next(detail), R.id.gv_member, 2);
        assertEquals("amy", row(all, 1, R.id.tv_name));
        // Clicking amy, at position 1 after the owner, is expected to open no AlertDialog from the
        // all-members grid.
        all.performItemClick(null, 1, 1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        GroupAdminActivity admin = admin(detail);
        admin.findViewById(R.id.tv_owner).performClick();
        Activity transfer = next(admin);
        // Picks amy, at position 1, as the new owner; the confirm dialog that follows completes
        // the transfer.
        list(transfer, R.id.gv_member, 2).performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(transfer::isFinishing);
        // After the transfer, amy leads the member list and the former owner follows.
        assertEquals(Arrays.asList(amy.getUser_emchat_name(), me.getUser_emchat_name()), EMStandInServer.group(groupId).getMembers());
        detail = groupDetail(me, groupId, 2);
        // The former owner now sees 退出群聊 and no manage entry, while amy sees 解散群聊 and the manage
        // entry.
        assertEquals("退出群聊", text(detail, R.id.btn_create));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_manage).getVisibility());
        detail = groupDetail(amy, groupId, 2);
        assertEquals("解散群聊", text(detail, R.id.btn_create));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_manage).getVisibility());
    }

    @Test
    public void adminsAreSetAndKept() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        AdapterView<?> members = adminUp(me, groupId);
        assertEquals("amy", row(members, 0, R.id.tv_name));
        // A plain member's row shows 设为管理员 and an admin's row shows 管理员; clicking the row switches
        // between the two.
        assertEquals("设为管理员", row(members, 0, R.id.tv_manager));
        members.performItemClick(null, 0, 0);
        waitForToast("已设为管理员");
        waitFor(() -> "管理员".equals(row(members, 0, R.id.tv_manager)));
        AdapterView<?> reopened = adminUp(me, groupId);
        assertEquals("管理员", row(reopened, 0, R.id.tv_manager));
        // In the server's member list amy is at index 1, after the owner, and her is_manager reads
        // "1" once she is set as admin.
        assertEquals("1", post("Api/Group/getGroupMemberList", "token", me.getToken(), "group_emchat_id", groupId).getJSONArray("data").getJSONObject(1).getString("is_manager"));
        reopened.performItemClick(null, 0, 0);
        waitForToast("已取消管理员");
        waitFor(() -> "设为管理员".equals(row(reopened, 0, R.id.tv_manager)));
    }
}
