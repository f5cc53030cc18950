/*
 * Lets a group admin flip three group switches and open the copy, admin and owner flows.
 * processLogic reads a group id and an AddGroupBean from the launching Intent and paints each
 * switch from its flag string: "1" draws the off icon and any other value draws the open icon. A
 * click flips the flag and the icon at once, then posts the change to the server. If the request
 * fails, the callback flips both back. Copying first creates a new EMClient group with the same
 * members, then reports the old and new ids to the server.
 */
package com.dorromex.imchat.ui.main.contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.main.contact.bean.AddGroupBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.EventBusUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GroupAdminActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_blue)
    TextView tvRightBlue;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_mem)
    ImageView ivMem;
    @BindView(R.id.iv_jinyan)
    ImageView iv_jinyan;
    /**
     * Settings copied from the Intent. Click handlers and network callbacks read and flip its flag
     * strings, and every icon change after processLogic is derived from these flags.
     */
    AddGroupBean groupData;

    /**
     * Both are read from groupData in processLogic; user_emchat_name is passed on to
     * AdminUpActivity.
     */
    String user_emchat_name;
    String reward_user_id;

    /**
     * Group id from the "groupId" extra, sent as group_emchat_id or group_id in the requests
     * below.
     */
    String groupId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_admin);
        // The @BindView fields and the @OnClick handler stay null or unattached until this bind
        // runs against the layout just set.
        ButterKnife.bind(this);
    }


    @Override
    protected void processLogic() {
        tvTitle.setText("群管理");
        // Both extras are required. groupData is dereferenced at once, and its three flag getters
        // must return non-null because equals is called on each of them.
        groupId = getIntent().getStringExtra("groupId");
        groupData = (AddGroupBean) getIntent().getSerializableExtra("groupData");
        user_emchat_name = groupData.getUser_emchat_name();
        reward_user_id = groupData.getReward_user_id();
        // "1" maps to the off icon and any other value to the open icon; the click branches and
        // the error callbacks use the same mapping.
        if (groupData.getIs_auther().equals("1")) {
            ivMsg.setImageResource(R.mipmap.switch_icon_off);
        } else {
            ivMsg.setImageResource(R.mipmap.switch_open);
        }
        if (groupData.getStopper().equals("1")) {
            iv_jinyan.setImageResource(R.mipmap.switch_icon_off);
        } else {
            iv_jinyan.setImageResource(R.mipmap.switch_open);
        }
        if (groupData.getIs_protect().equals("1")) {
            ivMem.setImageResource(R.mipmap.switch_icon_off);
        } else {
            ivMem.setImageResource(R.mipmap.switch_open);
        }
    }

    /**
     * One handler serves every bound view. It branches on the view id, and an id with no case
     * falls through without doing anything.
     */
    @OnClick({R.id.rl_group_msg, R.id.rl_jinyan, R.id.rl_group_mem, R.id.tv_admin, R.id.tv_specify, R.id.tv_copy, R.id.tv_owner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_admin:
                Intent intent = new Intent(this, AdminUpActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("user_emchat_name", user_emchat_name);
                startActivity(intent);
                break;
            case R.id.rl_group_msg:
                // The toggle is optimistic: flag and icon change before the request. For example,
                // is_auther "1" becomes "2" with the open icon; if editGroup fails, its error
                // callback turns "2" back into "1" and redraws the off icon.
                if (groupData.getIs_auther().equals("1")) {
                    ivMsg.setImageResource(R.mipmap.switch_open);
                    groupData.setIs_auther("2");
                    // An empty is_protect makes editGroup leave that parameter out, so only
                    // is_auther is sent.
                    editGroup("2", "");
                } else {
                    ivMsg.setImageResource(R.mipmap.switch_icon_off);
                    groupData.setIs_auther("1");
                    editGroup("1", "");
                }
                break;
            case R.id.rl_jinyan:
                // jinyanGroup posts only the group id and token, so the value set here is not
                // sent. It drives the icon and is reverted if the request fails.
                if (groupData.getStopper().equals("1")) {
                    iv_jinyan.setImageResource(R.mipmap.switch_open);
                    groupData.setStopper("2");
                    jinyanGroup();
                } else {
                    iv_jinyan.setImageResource(R.mipmap.switch_icon_off);
                    groupData.setStopper("1");
                    jinyanGroup();
                }
                break;
            case R.id.rl_group_mem:
                if (groupData.getIs_protect().equals("1")) {
                    ivMem.setImageResource(R.mipmap.switch_open);
                    groupData.setIs_protect("2");
                } else {
                    ivMem.setImageResource(R.mipmap.switch_icon_off);
                    groupData.setIs_protect("1");
                }
                // Runs after either branch; like jinyanGroup, it carries no flag value.
                setGroupPropection();
                break;
            case R.id.tv_copy:
                // The copy starts only from the positive button. The negative button has a null
                // listener, which just closes the dialog.
                new AlertDialog.Builder(this).setTitle("复制群聊").setMessage("复制后的群成员保持不变，确定 要复制此群聊吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ToastUtils.showShort("复制群");
                        groupCopy();
                    }
                }).setNegativeButton("取消", null).show();


                break;
            case R.id.tv_owner:
                // Opens the member list with type "3"; GroupMember2Activity decides what that
                // value means.
                Intent intents = new Intent(this, GroupMember2Activity.class);
                intents.putExtra("groupId", groupId);
                intents.putExtra("type", "3");
                startActivity(intents);
                break;
        }
    }

    /**
     * Collects the user_emchat_name of each head_sculpture entry into the member array; a null
     * list yields an empty array. It then asks EMClient to create the group asynchronously and
     * chains creatGroup on success.
     */
    private void groupCopy() {
        List<String> list = new ArrayList<>();

        List<AddGroupBean.HeadSculptureBean> headSculptureBeans = groupData.getHead_sculpture();
        if (headSculptureBeans != null) {
            for (int i = 0; i < headSculptureBeans.size(); i++) {
                list.add(headSculptureBeans.get(i).getUser_emchat_name());
            }
        }
        try {
            // The progress dialog is dismissed by creatGroup's callbacks, by onError below, or by
            // the catch block.
            progressDialog.show();

            EMGroupOptions option = new EMGroupOptions();
            // The new group always gets these fixed options: 2000 members at most, and public
            // joining that needs approval.
            option.maxUsers = 2000;
            option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
            // The arguments are the original group's name, an empty description, the member ids,
            // an empty reason, and the options. toArray with a correctly sized array fills and
            // returns that array.
            EMClient.getInstance().groupManager().asyncCreateGroup(groupData.getGroup_name(), "", list.toArray(new String[list.size()]), "", option, new EMValueCallBack<EMGroup>() {
                @Override
                public void onSuccess(EMGroup emGroup) {

                    // The new id goes to the server so it can record the copy. The event is posted
                    // as soon as the chat-side group exists, before the server call returns.
                    creatGroup(emGroup.getGroupId());
                    EventBusUtils.post(new EventBusUtils.EventMessage<String>(1));
                }

                @Override
                public void onError(int i, final String s) {
                    // The failure path moves to the UI thread before it dismisses the dialog and
                    // shows the error text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtil.showToast(s);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Handles a synchronous throw while the create call is being started; the null check
            // guards the dismiss.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * group_emchat_id carries the original id and copy_group_emchat_id the one just created. Both
     * success and failure dismiss the dialog that groupCopy left showing.
     */
    private void creatGroup(String emChatId) {
        progressDialog.show();
        HttpParams httpParams = new HttpParams();
        httpParams.put("group_emchat_id", groupId);
        httpParams.put("copy_group_emchat_id", emChatId);
        httpParams.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<Void>>post("https://api.example//Api/Group/copyGroup")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> commonModelResponse) {
                        super.onSuccess(commonModelResponse);
                        progressDialog.dismiss();
                        EventBusUtils.post(new EventBusUtils.EventMessage<String>(1));
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        progressDialog.dismiss();
                        ToastUtil.showToast("网络错误");
                    }
                });
    }

    /**
     * Each flag is added only when non-empty, so a caller changes one setting by passing "" for
     * the other. For example, editGroup("2", "") sends group_emchat_id, token and is_auther=2.
     */
    public void editGroup(String is_auther, String is_protect) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("group_emchat_id", groupId);
        httpParams.put("token", AccountUtils.getUserToken());
        if (!TextUtils.isEmpty(is_auther)) {
            httpParams.put("is_auther", is_auther);
        }
        if (!TextUtils.isEmpty(is_protect)) {
            httpParams.put("is_protect", is_protect);
        }
        OkGo.<LazyResponse<Void>>post("https://api.example//Api/Group/post_update_group")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> commonModelResponse) {
                        super.onSuccess(commonModelResponse);
                        // Posts event code 1 for any subscriber, then shows the server's info text
                        // from the response body.
                        EventBusUtils.post(new EventBusUtils.EventMessage<String>(1));
                        ToastUtil.showToast(commonModelResponse.body().getInfo());
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        // Undoes the toggle made in onViewClicked ("2" back to "1" and vice
                        // versa), then recomputes the icon with the same rule that "1" means off.
                        groupData.setIs_auther(groupData.getIs_auther().equals("1") ? "2" : "1");
                        ivMsg.setImageResource(groupData.getIs_auther().equals("1") ? R.mipmap.switch_icon_off : R.mipmap.switch_open);
                        ToastUtil.showToast("网络错误");
                    }
                });
    }

    public void jinyanGroup() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("group_id", groupId);
        httpParams.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<Void>>post("https://api.example//Api/Group/totalGag")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> commonModelResponse) {
                        super.onSuccess(commonModelResponse);
                        EventBusUtils.post(new EventBusUtils.EventMessage<String>(1));
                        ToastUtil.showToast(commonModelResponse.body().getInfo());
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        // Same revert as in editGroup, here applied to the stopper flag and the
                        // iv_jinyan icon.
                        groupData.setStopper(groupData.getStopper().equals("1") ? "2" : "1");
                        iv_jinyan.setImageResource(groupData.getStopper().equals("1") ? R.mipmap.switch_icon_off : R.mipmap.switch_open);
                        ToastUtil.showToast("网络错误");
                    }
                });
    }

    public void setGroupPropection() {
        HttpParams httpParams = new HttpParams();
        // This request uses groupData's own group id rather than the groupId field, and it sends
        // no is_protect value.
        httpParams.put("group_id", groupData.getGroup_id());
        httpParams.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<Void>>post("https://api.example//Api/Group/setGroupProtection")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> commonModelResponse) {
                        super.onSuccess(commonModelResponse);
                        EventBusUtils.post(new EventBusUtils.EventMessage<String>(1));
                        ToastUtil.showToast(commonModelResponse.body().getInfo());

                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        // A failure reverts the is_protect flip from onViewClicked and redraws
                        // ivMem to match.
                        groupData.setIs_protect(groupData.getIs_protect().equals("1") ? "2" : "1");
                        ivMem.setImageResource(groupData.getIs_protect().equals("1") ? R.mipmap.switch_icon_off : R.mipmap.switch_open);
                        ToastUtil.showToast("网络错误");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus before the base class tears down.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
