/*
 * Shows the settings page for one friend, built from the FriendInfobean passed in the
 * "friend_info" extra. The blacklist flag and two visibility flags are kept both as boolean fields
 * and as switch widgets. Taps in onViewClicked only send requests through SetUserPresenter; the
 * flags flip and the switches redraw only when the presenter answers through the
 * SetUserContract.View callbacks. setWitch remembers which visibility switch was tapped so that
 * setSuccess knows which flag to change. Remark names are kept in one JSON map in MMKV, which
 * onActivityResult writes and deleteSuccess prunes.
 */
package com.dorromex.imchat.ui.main.message;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.contact.GreetActivity;
import com.dorromex.imchat.ui.main.message.bean.FriendInfobean;
import com.dorromex.imchat.ui.main.message.complain.ComplaintActivity;
import com.dorromex.imchat.ui.main.message.contract.SetUserContract;
import com.dorromex.imchat.ui.main.message.presenter.SetUserPresenter;
import com.dorromex.imchat.util.EventBusUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class SetUserInfoActivity extends BaseActivity implements SetUserContract.View {
    @BindView(R.id.ll_set_mark)
    LinearLayout llSetMark;
    @BindView(R.id.switch_not_he_see)
    EaseSwitchButton switchNotHeSee;
    @BindView(R.id.switch_not_see_him)
    EaseSwitchButton switchNotSeeHim;
    @BindView(R.id.switch_jion_black_list)
    EaseSwitchButton switchJionBlackList;
    @BindView(R.id.ll_tousu)
    LinearLayout llTousu;
    @BindView(R.id.btn_delete_friend)
    TextView btnDeleteFriend;
    /**
     * Local copies of the server flags. Each starts from the extra in processLogic and later
     * changes only in a success callback.
     */
    private boolean isDontHeSee = false;
    private boolean isDontSeeHim = false;
    private boolean isAddToBlack = false;
    private SetUserContract.Presenter presenter;
    private FriendInfobean friendInfobean;
    /**
     * Which visibility switch was tapped last: 1 for switchNotHeSee, 2 for switchNotSeeHim, and -1
     * before any tap. setSuccess reads it.
     */
    private int setWitch = -1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_set_user_info);
        // bind must follow setContentView, because it looks the bound views up in the layout that
        // was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("资料设置");

        friendInfobean = (FriendInfobean) this.getIntent().getSerializableExtra("friend_info");
        // If the extra is missing, all three flags stay false and the switches keep their layout
        // state.
        if (null != friendInfobean) {
            // Any nonzero value counts as set and only 0 means off; for example, is_black 2 opens
            // the switch.
            if (0 == friendInfobean.getIs_black()) {
                isAddToBlack = false;
                switchJionBlackList.closeSwitch();
            } else {
                isAddToBlack = true;
                switchJionBlackList.openSwitch();
            }

            if (0 == friendInfobean.getNo_let_see()) {
                isDontHeSee = false;
                switchNotHeSee.closeSwitch();
            } else {
                isDontHeSee = true;
                switchNotHeSee.openSwitch();
            }

            if (0 == friendInfobean.getNo_see()) {
                isDontSeeHim = false;
                switchNotSeeHim.closeSwitch();
            } else {
                isDontSeeHim = true;
                switchNotSeeHim.openSwitch();
            }
        }

        // Created after the switches are set; the callbacks below reach this activity through this
        // presenter.
        presenter = new SetUserPresenter(SetUserInfoActivity.this, this);
    }

    /**
     * Flips the flag of the switch named by setWitch, as the server has just done, and redraws the
     * switch from it. While setWitch is still -1, nothing changes.
     */
    @Override
    public void setSuccess() {
        switch (setWitch) {
            //设置朋友圈权限
            case 1:
                isDontHeSee = !isDontHeSee;
                if (isDontHeSee) {
                    switchNotHeSee.openSwitch();
                } else {
                    switchNotHeSee.closeSwitch();
                }
                break;
            //设置朋友圈权限
            case 2:
                isDontSeeHim = !isDontSeeHim;
                if (isDontSeeHim) {
                    switchNotSeeHim.openSwitch();
                } else {
                    switchNotSeeHim.closeSwitch();
                }
                break;
        }
    }

    @Override
    public void addSuccess() {
        // Once the server confirms the blacklist, the local conversation with this user is
        // deleted, and the true argument asks for its messages too. Event 6 is then posted to
        // listeners.
        isAddToBlack = true;
        switchJionBlackList.openSwitch();
        EMClient.getInstance().chatManager().deleteConversation(friendInfobean.getUser_emchat_name(), true);
        EventBusUtils.post(new EventBusUtils.EventMessage<>(6));
    }

    @Override
    public void removeBlackSuccess() {
        isAddToBlack = false;
        switchJionBlackList.closeSwitch();
        EventBusUtils.post(new EventBusUtils.EventMessage<>(7));
    }

    @Override
    public void deleteSuccess() {
        // Event 8 is posted first, so listeners hear of the deletion before this screen starts its
        // local cleanup.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(8));

        //删除会话
        EMClient.getInstance().chatManager().deleteConversation(friendInfobean.getUser_emchat_name(), true);

        // Remark names live in one JSON object under USERREMARKNAMEINFO, keyed by chat user name.
        // Only a non-empty string is parsed; for example, {"a":"x","b":"y"} with a deleted is
        // saved back as {"b":"y"}.
        String userNameRemarkNameStr = MMKV.defaultMMKV().decodeString("USERREMARKNAMEINFO");
        try {
            if (!TextUtils.isEmpty(userNameRemarkNameStr)) {
                JSONObject userNameRemarkNameInfoJson = new JSONObject(userNameRemarkNameStr);
                if (!TextUtils.isEmpty(userNameRemarkNameInfoJson.getString(friendInfobean.getUser_emchat_name()))) {
                    userNameRemarkNameInfoJson.remove(friendInfobean.getUser_emchat_name());
                }
                MMKV.defaultMMKV().encode("USERREMARKNAMEINFO", userNameRemarkNameInfoJson.toString());
            }
        } catch (Exception e) {
            // A parse error, or getString finding no such key, ends up here, and the stored map is
            // not rewritten.
            Log.e("++++++++deleteFriends", e.toString());
        }
        try {
            // The chat screen is closed through its static instance. Any exception is ignored, so
            // setResult and finish still run.
            ChatActivity.activityInstance.finish();
        } catch (Exception e) {
        }
        // Result code 11 reaches the caller's onActivityResult when this screen closes.
        setResult(11);
        finish();
    }

    /**
     * Failures and empty replies change nothing, so the flags and switches keep their last
     * confirmed state.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @OnClick({R.id.ll_set_mark, R.id.switch_not_he_see, R.id.switch_not_see_him, R.id.switch_jion_black_list, R.id.ll_tousu, R.id.btn_delete_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set_mark:
                // Opens the remark editor with request code 9 and the current alias; its answer
                // comes back in onActivityResult.
                Intent intent = new Intent(this, GreetActivity.class);
                intent.putExtra("user_id", friendInfobean.getUser_id());
                intent.putExtra("greet", friendInfobean.getAlias());
                startActivityForResult(intent, 9);
                break;
            // The flag flips only in setSuccess, so a failed request leaves it as it was. This switch
            // sends type 2 and the other sends 1, the reverse of the setWitch numbering.
            case R.id.switch_not_he_see:
                setWitch = 1;
                presenter.setCircleQulity(2, friendInfobean.getUser_id());
                //设置朋友圈权限
                break;
            case R.id.switch_not_see_him:
                setWitch = 2;
                presenter.setCircleQulity(1, friendInfobean.getUser_id());
                //设置朋友圈权限
                break;
            case R.id.switch_jion_black_list:
                // The flag picks the call: false adds to the blacklist, true removes. The flag and
                // the switch change only in addSuccess or removeBlackSuccess.
                //是否加入黑名单
                if (!isAddToBlack) {
                    //add
                    presenter.addBlack(friendInfobean.getUser_id());
                } else {
                    //remove
                    presenter.removeBlack(friendInfobean.getUser_id());
                }
                break;
            case R.id.ll_tousu:
                Intent tousuIntent = new Intent(this, ComplaintActivity.class);
                tousuIntent.putExtra("user_id", friendInfobean.getUser_id());
                startActivity(tousuIntent);
                break;
            case R.id.btn_delete_friend:
                // Deletion needs confirmation. The dialog can't be dismissed by touching outside
                // it or by going back, and only the positive button sends the request.
                new CircleDialog.Builder(this).setCanceledOnTouchOutside(false).setCancelable(false).
                        setTitle("提示").setText("确定要删除该好友?").setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.deleteFriend(friendInfobean.getUser_id());
                            }
                        }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 16 from the request-9 editor, with data attached, is handled.
        if (requestCode == 9 && resultCode == 16 && data != null) {
            String remark_name = data.getStringExtra("remark_name");

            String userNameRemarkNameStr = MMKV.defaultMMKV().decodeString("USERREMARKNAMEINFO");
            try {
                // With nothing stored, a fresh map is started; otherwise the key is added or
                // overwritten, so {"a":"x"} with the new name y for a becomes {"a":"y"}.
                if (!TextUtils.isEmpty(userNameRemarkNameStr)) {
                    JSONObject userNameRemarkNameInfoJson = new JSONObject(userNameRemarkNameStr);
                    userNameRemarkNameInfoJson.put(friendInfobean.getUser_emchat_name(), remark_name);
                    MMKV.defaultMMKV().encode("USERREMARKNAMEINFO", userNameRemarkNameInfoJson.toString());
                } else {
                    JSONObject userNameRemarkNameInfoJson = new JSONObject();
                    userNameRemarkNameInfoJson.put(friendInfobean.getUser_emchat_name(), remark_name);
                    MMKV.defaultMMKV().encode("USERREMARKNAMEINFO", userNameRemarkNameInfoJson.toString());
                }
            } catch (Exception e) {

            }
            // Posted even when the JSON write failed, because the catch above swallows the error.
            EventBusUtils.post(new EventBusUtils.EventMessage<>(1000007));
        }
    }
}
