/*
 * Lists a group's members, leaving out the one whose user_emchat_name equals the owner extra, and
 * toggles a member's manager status on tap. getMembers posts group_emchat_id and token to
 * getGroupMemberList and refills the shared members list, which the ArrayAdapter reads directly.
 * addDelManager posts the tapped member's name and then reloads the whole list. Each row's label
 * therefore always comes from the server, never from a local flip.
 */
package com.dorromex.imchat.ui.main.contact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.ui.main.contact.bean.AddGroupBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.XImage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/*
 * 设置管理员：群主以外的成员，点一下设为管理员，再点一下取消
 * */
public class AdminUpActivity extends BaseActivity {
    private ListView lvMember;
    private String groupId;
    private String owner;
    /**
     * The ArrayAdapter reads this list directly. Any change to it has to be followed by
     * notifyDataSetChanged, as getMembers does.
     */
    private final List<AddGroupBean.HeadSculptureBean> members = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_admin_up);
        lvMember = findViewById(R.id.lv_member);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("设置管理员");
        groupId = getIntent().getStringExtra("groupId");
        owner = getIntent().getStringExtra("user_emchat_name");
        lvMember.setAdapter(new ArrayAdapter<AddGroupBean.HeadSculptureBean>(this, R.layout.item_admin_up, members) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when the ListView offers one. Otherwise it inflates
                // item_admin_up without attaching it to the parent.
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_admin_up, parent, false);
                // The label reads 管理员 only when is_manager equals "1". Null or any other value
                // shows 设为管理员.
                XImage.headImage((ImageView) view.findViewById(R.id.iv_head), getItem(position).getUser_logo_thumb());
                ((TextView) view.findViewById(R.id.tv_name)).setText(getItem(position).getNickname());
                ((TextView) view.findViewById(R.id.tv_manager)).setText("1".equals(getItem(position).getIs_manager()) ? "管理员" : "设为管理员");
                return view;
            }
        });
        lvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes members directly, which lines up with the rows
                // because the adapter shows that same list.
                addDelManager(members.get(position).getUser_emchat_name());
            }
        });
        getMembers();
    }

    /**
     * Both requests use these two keys. addDelManager adds user_emchat_name on top of them.
     */
    private HttpParams params() {
        HttpParams params = new HttpParams();
        params.put("group_emchat_id", groupId);
        params.put("token", AccountUtils.getUserToken());
        return params;
    }

    private void getMembers() {
        OkGo.<LazyResponse<List<AddGroupBean.HeadSculptureBean>>>post(UrlUtils.getGroupMemberList).params(params())
                .execute(new JsonCallback<LazyResponse<List<AddGroupBean.HeadSculptureBean>>>(this, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<AddGroupBean.HeadSculptureBean>>> response) {
                        // On a status other than 1, the old rows stay on screen and only the info
                        // text is shown.
                        if (response.body().status != 1) {
                            ToastUtil.showToast(response.body().info);
                            return;
                        }
                        members.clear();
                        for (AddGroupBean.HeadSculptureBean member : response.body().getResult()) {
                            // If the owner extra is missing (null), no member matches it, so every
                            // member is listed.
                            if (!member.getUser_emchat_name().equals(owner)) {
                                members.add(member);
                            }
                        }
                        ((ArrayAdapter) lvMember.getAdapter()).notifyDataSetChanged();
                    }
                });
    }

    private void addDelManager(String userEmchatName) {
        HttpParams params = params();
        params.put("user_emchat_name", userEmchatName);
        OkGo.<LazyResponse<Void>>post(UrlUtils.addDelManager).params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(this, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        ToastUtil.showToast(response.body().info);
                        // Reloads after every reply, whatever its status, so the rows show the
                        // server's current state after each tap.
                        getMembers();
                    }
                });
    }
}
