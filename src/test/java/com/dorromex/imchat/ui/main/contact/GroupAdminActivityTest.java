package com.dorromex.imchat.ui.main.contact;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.hyphenate.chat.EMStandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GroupAdminActivityTest extends GroupAppTest {

    private static String switches(GroupAdminActivity admin) {
        String states = "";
        for (int id : new int[]{R.id.iv_msg, R.id.iv_jinyan, R.id.iv_mem}) {
            states += shadowOf(((ImageView) admin.findViewById(id)).getDrawable()).getCreatedFromResId() == R.mipmap.switch_open ? "开" : "关";
        }
        return states;
    }

    private static GroupAdminActivity admin(LoginBean owner, String groupId) throws Exception {
        GroupDetailActivity detail = groupDetail(owner, groupId, 2);
        detail.findViewById(R.id.tv_manage).performClick();
        return next(detail);
    }

    @Test
    public void switchesAreKeptAndGroupIsCopied() throws Exception {
        LoginBean me = signIn(), amy = named("amy");
        String groupId = EMStandInServer.createGroup(me.getUser_emchat_name(), "周末", Arrays.asList(amy.getUser_emchat_name()));
        GroupAdminActivity admin = admin(me, groupId);
        assertEquals("关关关", switches(admin));
        admin.findViewById(R.id.rl_group_msg).performClick();
        waitForToast("修改成功");
        admin.findViewById(R.id.rl_jinyan).performClick();
        waitForToast("已开启全员禁言");
        admin.findViewById(R.id.rl_group_mem).performClick();
        waitForToast("已开启群保护");
        admin = admin(me, groupId);
        assertEquals("开开开", switches(admin));
        admin.findViewById(R.id.tv_copy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> post("Api/Group/myGroups", "token", me.getToken()).getJSONArray("data").size() == 2);
        JSONArray groups = post("Api/Group/myGroups", "token", me.getToken()).getJSONArray("data");
        String copyId = groups.getJSONObject(1).getString("group_emchat_id");
        assertEquals("周末", groups.getJSONObject(1).getString("group_name"));
        assertEquals(EMStandInServer.group(groupId).getMembers(), EMStandInServer.group(copyId).getMembers());
    }
}
