/*
 * Shows a group's details and lets the user rename it, edit its notice and logo, mute it, view its
 * members, open its QR code, manage it, or quit or dissolve it. Reads go through
 * GroupDetailContract.Presenter. onResume calls getMineData each time the screen returns, and
 * refreshData stores the reply, works out isOwner and redraws the views. Edits call
 * presenter.editGroup with one filled slot per change; the mute and QR code requests are posted
 * here directly. Clicks other than back wait for data. Leaving after a quit or dissolve also
 * closes any open ChatActivity and posts an event.
 */
package com.dorromex.imchat.ui.main.contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.ui.main.Mine.BigImageActivity;
import com.dorromex.imchat.ui.main.contact.bean.AddGroupBean;
import com.dorromex.imchat.ui.main.contact.bean.CheckResultBean;
import com.dorromex.imchat.ui.main.contact.contract.GroupDetailContract;
import com.dorromex.imchat.ui.main.contact.presenter.GroupDetailPresenter;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.EventBusUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.XImage;
import com.dorromex.imchat.util.ossoperator.OSSOperUtils;
import com.dorromex.imchat.widget.MyGridView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

/*
 * 群聊信息
 * */
public class GroupDetailActivity extends BaseActivity implements GroupDetailContract.View {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mGridView)
    MyGridView mGridView;
    @BindView(R.id.iv_group_head)
    RoundedImageView ivGroupHead;
    @BindView(R.id.ll_group_head)
    LinearLayout llGroupHead;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.mswitch)
    EaseSwitchButton mswitch;
    @BindView(R.id.pingbi_message)
    EaseSwitchButton pingbi_message;
    @BindView(R.id.tv_permissions)
    TextView tvPermissions;
    @BindView(R.id.ll_permissions)
    LinearLayout llPermissions;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.tv_look)
    TextView tvLoogk;
    @BindView(R.id.tv_announcement)
    TextView tvAnnouncement;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.tv_manage)
    TextView TvManage;
    @BindView(R.id.rl_notice)
    LinearLayout rlNotice;

    /**
     * Read from the intent in processLogic and sent with every request.
     */
    private String groupId;
    /**
     * Null until the first refreshData call. onViewClicked uses it as a gate, and the rename and
     * notice dialogs write their new values into it.
     */
    private AddGroupBean data;
    /**
     * True when the group's user_emchat_name equals the logged-in EMClient user. It decides
     * between dissolve and quit, and whether the manage entry is shown.
     */
    private boolean isOwner;
    private GroupDetailContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        tvTitle.setText("群聊信息");
        groupId = getIntent().getStringExtra("groupId");
        // onResume calls presenter.getMineData, so this must be set before the first onResume.
        presenter = new GroupDetailPresenter(this, this);
        pingbi_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is flipped here, before the request is sent. The next refreshData
                // sets it again from is_blocked.
                if (pingbi_message.isSwitchOpen()) {
                    pingbi_message.closeSwitch();
                } else {
                    pingbi_message.openSwitch();
                }
                // The request carries only the group id and token, with no on/off value. The reply
                // is only shown as a toast.
                blockedGroupNotifications();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 群管理中的修改回到这里时重新读取
        presenter.getMineData(groupId);
    }

    @OnClick({R.id.img_back, R.id.iv_group_head, R.id.ll_permissions, R.id.btn_create, R.id.tv_look,
            R.id.ll_name, R.id.tv_find, R.id.tv_manage, R.id.rl_notice, R.id.tv_qrcode})
    public void onViewClicked(View view) {
        // Until refreshData has stored data, every click except back does nothing, because the
        // branches below read data.
        if (data == null && view.getId() != R.id.img_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_name:
                final EditText editText = new EditText(this);
                editText.setText(data.getGroup_name());
                new AlertDialog.Builder(this).setTitle("修改群聊名称").setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The name is trimmed, and an empty name is dropped without a request.
                        // Otherwise the name goes in editGroup's third slot, after the logo slot
                        // used in onActivityResult. The title and data are updated at once,
                        // without waiting for a reply.
                        String name = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            presenter.editGroup(groupId, "", name, "", "", "", "", "");
                            data.setGroup_name(name);
                            tvGroupName.setText(name);
                        }
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.iv_group_head:
                // Opens the picker limited to one image. The result comes back to onActivityResult
                // with request code 188.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(188);
                break;
            case R.id.rl_notice:
                final EditText noticeText = new EditText(this);
                noticeText.setText(data.getNotice());
                new AlertDialog.Builder(this).setTitle("修改群公告").setView(noticeText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Follows the same rule as the name: the text is trimmed and an empty
                        // notice is ignored. The notice goes in editGroup's fourth slot, and the
                        // screen updates at once.
                        String notice = noticeText.getText().toString().trim();
                        if (!TextUtils.isEmpty(notice)) {
                            presenter.editGroup(groupId, "", "", notice, "", "", "", "");
                            data.setNotice(notice);
                            tvAnnouncement.setText(notice);
                        }
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.tv_look:
                startActivity(new Intent(this, GroupMember2Activity.class).putExtra("groupId", groupId));
                break;
            case R.id.btn_create:
                // isOwner picks the call: the owner dissolves the group and anyone else quits it.
                // Both success callbacks end in leave().
                if (isOwner) {
                    presenter.groupDissolve(groupId);
                } else {
                    presenter.groupQuit(groupId);
                }
                break;
            case R.id.tv_manage:
                Intent intent = new Intent(this, GroupAdminActivity.class);
                intent.putExtra("groupId", groupId);
                // Passing data as an extra requires AddGroupBean to be Serializable or Parcelable.
                intent.putExtra("groupData", data);
                startActivity(intent);
                break;
            case R.id.tv_qrcode:
                getQrCode();
                break;
        }
    }

    @Override
    public void refreshData(AddGroupBean data) {
        if (data == null) {
            return;
        }
        this.data = data;
        // isOwner is recomputed on every refresh. After an ownership transfer, the button text and
        // the manage entry change the next time the screen resumes.
        isOwner = data.getUser_emchat_name().equals(EMClient.getInstance().getCurrentUser());
        tvGroupName.setText(data.getGroup_name());
        tvAnnouncement.setText(data.getNotice());
        XImage.headImage(ivGroupHead, data.getGroup_logo());
        // Only the string "1" turns the mute switch on. Null or any other value turns it off and
        // overrides a local flip.
        if ("1".equals(data.getIs_blocked())) {
            pingbi_message.openSwitch();
        } else {
            pingbi_message.closeSwitch();
        }
        btnCreate.setText(isOwner ? "解散群聊" : "退出群聊");
        TvManage.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        // A new GroupMemberAdapter is built from head_sculpture on each refresh.
        mGridView.setAdapter(new GroupMemberAdapter(this, data.getHead_sculpture()));
    }

    private void blockedGroupNotifications() {
        HttpParams params = new HttpParams();
        params.put("group_emchat_id", groupId);
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<Void>>post(UrlUtils.blockedGroupNotifications).params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        ToastUtil.showToast(response.body().getInfo());
                    }
                });
    }

    private void getQrCode() {
        HttpParams params = new HttpParams();
        params.put("group_emchat_id", groupId);
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<String>>post(UrlUtils.getQrCode).params(params)
                .execute(new JsonCallback<LazyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        // On status 1, result holds an image URL, which is opened in
                        // BigImageActivity under the img_url extra. Other statuses only show the
                        // info text.
                        if (response.body().status == 1) {
                            startActivity(new Intent(GroupDetailActivity.this, BigImageActivity.class).putExtra("img_url", response.body().getResult()));
                        } else {
                            ToastUtil.showToast(response.body().getInfo());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only picker results with code 188 and RESULT_OK are uploaded. A cancelled pick leaves
        // the logo as it was.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            OSSOperUtils.upLoadAvatar(this, intent, new OSSOperUtils.UrlCallBack() {
                @Override
                public void uploaded(String url) {
                    // The uploaded URL goes in editGroup's second slot. The header image is
                    // redrawn in changeGroupImg, not here.
                    presenter.editGroup(groupId, url, "", "", "", "", "", "");
                }
            });
        }
    }

    @Override
    public void groupQuitSrcceed() {
        leave();
    }

    @Override
    public void groupDissolve() {
        // Dissolving also removes this group's local conversation before leaving. A quit keeps it.
        EMClient.getInstance().chatManager().deleteConversation(groupId, true);
        leave();
    }

    private void leave() {
        // Posts an EventMessage with code 1 to other screens, then finishes any open ChatActivity
        // and this screen.
        EventBusUtils.post(new EventBusUtils.EventMessage<String>(1));
        if (ChatActivity.activityInstance != null) {
            ChatActivity.activityInstance.finish();
        }
        finish();
    }

    @Override
    public void changeGroupImg(String url) {
        XImage.headImage(ivGroupHead, url);
    }

    @Override
    public void checkResult(CheckResultBean data) {

    }

    @Override
    public void openPowerSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
