/*
 * Loads a group's members into a grid. Only when the screen is opened with type "3" can the user
 * tap another member to hand over ownership. Members come from getGroupMemberList using the group
 * id and token. showMembers sets the adapter and the click listener together, so taps work only
 * after a reply with status 1. A confirmed pick posts groupTransfer, and the screen closes once
 * the server answers with status 1.
 */
package com.dorromex.imchat.ui.main.contact;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.ui.main.contact.bean.AddGroupBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/*
 * 群成员：type 为 "3"（群主管理权转让）时点选其他成员转让群主
 * */
public class GroupMember2Activity extends BaseActivity {
    private GridView gvMember;
    private String groupId;
    /**
     * Read once from the intent. Any value other than "3", including null, leaves the grid
     * read-only.
     */
    private String type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_member2);
        gvMember = findViewById(R.id.gv_member);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("群成员");
        groupId = getIntent().getStringExtra("groupId");
        type = getIntent().getStringExtra("type");
        HttpParams params = new HttpParams();
        params.put("group_emchat_id", groupId);
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<List<AddGroupBean.HeadSculptureBean>>>post(UrlUtils.getGroupMemberList).params(params)
                .execute(new JsonCallback<LazyResponse<List<AddGroupBean.HeadSculptureBean>>>(this, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<AddGroupBean.HeadSculptureBean>>> response) {
                        // On failure only the info text is shown. The grid stays empty and has no
                        // click listener.
                        if (response.body().status != 1) {
                            ToastUtil.showToast(response.body().info);
                            return;
                        }
                        showMembers(response.body().getResult());
                    }
                });
    }

    /**
     * members is the same list the adapter shows, so the click position indexes it directly.
     */
    private void showMembers(final List<AddGroupBean.HeadSculptureBean> members) {
        gvMember.setAdapter(new GroupMemberAdapter(this, members));
        gvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final AddGroupBean.HeadSculptureBean member = members.get(position);
                // Taps do nothing unless type is "3". The logged-in user's own entry is skipped,
                // so the current user is never offered as the new owner.
                if (!"3".equals(type) || member.getUser_emchat_name().equals(EMClient.getInstance().getCurrentUser())) {
                    return;
                }
                // The dialog names the chosen member. Only the positive button sends the transfer
                // request.
                new AlertDialog.Builder(GroupMember2Activity.this).setTitle("更换群主").setMessage("确定将群主转让给" + member.getNickname() + "吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        groupTransfer(member.getUser_emchat_name());
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
    }

    private void groupTransfer(String userEmchatName) {
        HttpParams params = new HttpParams();
        params.put("group_emchat_id", groupId);
        params.put("user_emchat_name", userEmchatName);
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<Void>>post(UrlUtils.groupTransfer).params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(this, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        // The server's info text is shown for every reply. Only status 1 closes
                        // the screen; otherwise the user can pick again.
                        ToastUtil.showToast(response.body().info);
                        if (response.body().status == 1) {
                            finish();
                        }
                    }
                });
    }
}
