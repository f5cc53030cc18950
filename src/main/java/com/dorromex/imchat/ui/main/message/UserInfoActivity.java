/*
 * Shows a user's profile and switches the page between a friend, a stranger and an own-account
 * layout, depending on the state the server reports. The launching intent supplies either an
 * emchat name or a user id, and each onResume asks the presenter to load the profile by whichever
 * is present. The presenter answers through showUserInfo, which stores the bean and picks the
 * layout. The click handlers and onActivityResult read that stored bean, so they rely on a load
 * having finished. A remark returned from the greeting screen is written into a JSON map kept in
 * MMKV and announced on the event bus.
 */
package com.dorromex.imchat.ui.main.message;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.contact.GreetActivity;
import com.dorromex.imchat.ui.main.find.friendcircle.FriendCircleActivity;
import com.dorromex.imchat.ui.main.message.adapter.DynamicImgAdapter;
import com.dorromex.imchat.ui.main.message.bean.FriendInfobean;
import com.dorromex.imchat.ui.main.message.complain.ComplaintActivity;
import com.dorromex.imchat.ui.main.message.contract.UserInfoContract;
import com.dorromex.imchat.ui.main.message.presenter.UserInfoPresenter;
import com.dorromex.imchat.ui.main.message.social.SocialInfoActivity;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.EventBusUtils;
import com.dorromex.imchat.util.XImage;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements UserInfoContract.View {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_set_more)
    ImageView btnSetMore;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_remarkname)
    TextView userRemarkName;
    @BindView(R.id.iv_user_gender)
    ImageView ivUserGender;
    @BindView(R.id.ll_nick_name)
    LinearLayout llNickName;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.tv_user_qrcode)
    TextView tvUserQrcode;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_set_mark)
    LinearLayout llSetMark;
    @BindView(R.id.circle_info_recycle)
    RecyclerView circleInfoRecycle;
    @BindView(R.id.ll_friend_circle)
    LinearLayout llFriendCircle;
    @BindView(R.id.tv_more_info)
    LinearLayout tvMoreInfo;
    @BindView(R.id.tv_user_signature)
    TextView tvUserSignature;
    @BindView(R.id.ll_signature)
    LinearLayout llSignature;
    @BindView(R.id.ll_friend_info)
    LinearLayout llFriendInfo;
    @BindView(R.id.tv_search_from)
    TextView tvSearchFrom;
    @BindView(R.id.btn_add_to_contract)
    TextView btnAddToContract;
    @BindView(R.id.btn_add_to_black)
    TextView btnAddToBlack;
    @BindView(R.id.btn_tousu)
    TextView btnTousu;
    /**
     * Shown only in the stranger layout, where llFriendInfo is hidden; the friend and own-account
     * layouts do the reverse.
     */
    @BindView(R.id.strange_user_info)
    LinearLayout strangeUserInfo;
    @BindView(R.id.ll_send_msg)
    LinearLayout llSendMsg;
    @BindView(R.id.tv_my_signature)
    TextView mySignature;

    /**
     * Lookup keys read from the launching intent: user_emchat_name is used when it is non-empty,
     * otherwise userId.
     */
    private String userId, user_emchat_name;
    private UserInfoContract.Presenter presenter;

    /**
     * Last profile delivered by showUserInfo; it stays null until the first non-null result
     * arrives and is read by most click branches.
     */
    private FriendInfobean mfriendInfobean;
    /**
     * Shared intent: some branches replace it with a new Intent, while others call setClass on the
     * current one, so extras put earlier stay in it.
     */
    private Intent intent;

    private DynamicImgAdapter imgAdapter;
    /**
     * Backing list for DynamicImgAdapter; the same instance is cleared and refilled on each
     * profile load.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_user_info);
        // Binding runs after setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // Reads both lookup keys once and creates the presenter; onResume and asyncFetchUserInfo
        // depend on these being set.
        intent = new Intent();
        user_emchat_name = getIntent().getStringExtra("user_emchat_name");
        userId = getIntent().getStringExtra("userId");
        presenter = new UserInfoPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in screens opened from here are shown when the
        // user comes back.
        if (TextUtils.isEmpty(user_emchat_name)) {
            presenter.getUserInfoById(userId);
        } else {
            presenter.getUserInfo(user_emchat_name);
        }
    }

    @OnClick({R.id.img_back, R.id.iv_user_head, R.id.ll_set_mark, R.id.ll_friend_circle, R.id.tv_more_info, R.id.ll_send_msg, R.id.btn_add_to_contract, R.id.btn_add_to_black, R.id.btn_tousu, R.id.btn_set_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_set_mark:
                // Request code 9 pairs with result code 16 in onActivityResult, where the new
                // remark is applied and saved.
                intent.setClass(this, GreetActivity.class);
                intent.putExtra("user_id", mfriendInfobean.getUser_id());
                intent.putExtra("greet", mfriendInfobean.getAlias());
                startActivityForResult(intent, 9);
                break;
            case R.id.ll_friend_circle:
                intent = new Intent(this, FriendCircleActivity.class);
                intent.putExtra("userId", mfriendInfobean.getUser_id());
                startActivity(intent);
                break;
            case R.id.tv_more_info:
                intent = new Intent(this, SocialInfoActivity.class);
                intent.putExtra("common_group_count", mfriendInfobean.getCommon_group_count());
                intent.putExtra("sign", mfriendInfobean.getUser_signature());
                intent.putExtra("source", mfriendInfobean.getSource());
                intent.putExtra("userId", mfriendInfobean.getUser_id());
                startActivity(intent);
                break;
            case R.id.ll_send_msg:
                intent = new Intent(this, ChatActivity.class);
                // ChatActivity gets the emchat name under the key "userId", not the numeric user
                // id.
                intent.putExtra("userId", mfriendInfobean.getUser_emchat_name());
                startActivity(intent);
                break;
            case R.id.btn_add_to_contract:
                intent.setClass(this, ApplyAddFriendActivity.class);
                intent.putExtra("user_id", mfriendInfobean.getUser_id());
                intent.putExtra("user_emchat_name", mfriendInfobean.getUser_emchat_name());
                startActivity(intent);
                break;
            case R.id.btn_add_to_black:
                // The dialog can only be closed through its buttons; only the positive button
                // calls the presenter, and the negative one passes no listener.
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("加入黑名单")
                        .setText("确定要加入黑名单吗?")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.addBlackList(mfriendInfobean.getUser_id());
                            }
                        })
                        .show();
                break;
            case R.id.btn_tousu:
                intent.setClass(this, ComplaintActivity.class);
                intent.putExtra("user_id", mfriendInfobean.getUser_id());
                startActivity(intent);
                break;
            case R.id.btn_set_more:
                // Uses a fresh intent instead of the shared field; result 11 for request 10 makes
                // this screen finish as well.
                Intent setIntent = new Intent(UserInfoActivity.this, SetUserInfoActivity.class);
                setIntent.putExtra("friend_info", mfriendInfobean);
                startActivityForResult(setIntent, 10);
                break;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showUserInfo(FriendInfobean mfriendInfobean) {
        // A null result leaves the current display and the stored bean unchanged.
        if (mfriendInfobean != null) {
            this.mfriendInfobean = mfriendInfobean;
            XImage.headImage(ivUserHead, this.mfriendInfobean.getUser_logo_thumb());
            // Without an alias the nickname fills the main name slot and the nickname row is
            // hidden; with one, the alias is the main name and the row shows the nickname.
            // Example: alias "" and nickname "abc" gives a single line "abc".
            if (TextUtils.isEmpty(mfriendInfobean.getAlias())) {
                userRemarkName.setText(this.mfriendInfobean.getNickname());
                llNickName.setVisibility(View.GONE);
            } else {
                userRemarkName.setText(this.mfriendInfobean.getAlias());
                llNickName.setVisibility(View.VISIBLE);
                tvUserNickname.setText(this.mfriendInfobean.getNickname());
            }
            tvUserQrcode.setText(this.mfriendInfobean.getUser_name());
            tvUserAddress.setText(this.mfriendInfobean.getUser_address());

            // Uses INVISIBLE rather than GONE for the user's own profile, so the send-message row
            // keeps its space in the layout.
            if (this.mfriendInfobean.getUser_id().equals(AccountUtils.getUserId())) {
                llSendMsg.setVisibility(View.INVISIBLE);
            } else {
                llSendMsg.setVisibility(View.VISIBLE);
            }

            // Gender "1" sets the boy image, "2" sets the girl image and "0" hides the icon; any
            // other string leaves the icon as it was.
            switch (this.mfriendInfobean.getGender()) {
                case "0":
                    ivUserGender.setVisibility(View.GONE);
                    break;
                case "1":
                    ivUserGender.setImageResource(R.mipmap.boy);
                    ivUserGender.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    ivUserGender.setImageResource(R.mipmap.girl);
                    ivUserGender.setVisibility(View.VISIBLE);
                    break;
            }

            // States 1 and 2 both lead to the stranger layout; a state outside 0 to 3 changes no
            // section.
            switch (this.mfriendInfobean.getFriend_state()) {
                case 0:
                    //好友
                    showFriendInfo();
                    break;
                case 1:
                    //陌生人
                    showTrangerInfo();
                    break;
                case 2:
                    showTrangerInfo();
                    break;
                case 3:
                    //自己
                    showMyInfo();
                    break;
            }
        }
    }

    @Override
    public void asyncFetchUserInfo() {
        // Same key choice as onResume, so the presenter can ask for a reload through the view
        // interface.
        if (TextUtils.isEmpty(user_emchat_name)) {
            presenter.getUserInfoById(userId);
        } else {
            presenter.getUserInfo(user_emchat_name);
        }
    }

    private void showFriendInfo() {
        // A layout manager and a new adapter are set up on every call, so each load replaces the
        // previous adapter and its click listener.
        circleInfoRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgAdapter = new DynamicImgAdapter(imgList);
        imgAdapter.bindToRecyclerView(circleInfoRecycle);
        // The adapter holds the same list it was built with, so the clear and addAll below change
        // its data in place before setNewData refreshes it.
        circleInfoRecycle.setAdapter(imgAdapter);
        if (mfriendInfobean != null) {
            imgList.clear();
            imgList.addAll(mfriendInfobean.getCommunity_image());
            imgAdapter.setNewData(imgList);
            btnSetMore.setVisibility(View.VISIBLE);
            llFriendInfo.setVisibility(View.VISIBLE);
            strangeUserInfo.setVisibility(View.GONE);
        }
        // Any thumbnail opens this user's friend circle; the tapped position is not used.
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(UserInfoActivity.this, FriendCircleActivity.class);
                intent.putExtra("userId", mfriendInfobean.getUser_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Same image setup as showFriendInfo, but it also shows the account's own signature and hides
     * the remark and more-info rows.
     */
    private void showMyInfo() {
        circleInfoRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgAdapter = new DynamicImgAdapter(imgList);
        imgAdapter.bindToRecyclerView(circleInfoRecycle);
        circleInfoRecycle.setAdapter(imgAdapter);
        if (mfriendInfobean != null) {
            mySignature.setText(mfriendInfobean.getUser_signature());
            imgList.clear();
            imgList.addAll(mfriendInfobean.getCommunity_image());
            imgAdapter.setNewData(imgList);
            llSetMark.setVisibility(View.GONE);
            tvMoreInfo.setVisibility(View.GONE);
            llSignature.setVisibility(View.VISIBLE);
            llFriendInfo.setVisibility(View.VISIBLE);
            strangeUserInfo.setVisibility(View.GONE);
        }
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(UserInfoActivity.this, FriendCircleActivity.class);
                intent.putExtra("userId", mfriendInfobean.getUser_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Fills in the signature and source and swaps the sections; the image list and adapter are
     * left untouched.
     */
    private void showTrangerInfo() {
        if (mfriendInfobean != null) {
            tvUserSignature.setText(mfriendInfobean.getUser_signature());
            tvSearchFrom.setText(mfriendInfobean.getSource());
            strangeUserInfo.setVisibility(View.VISIBLE);
            llFriendInfo.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The remark is applied only when the greeting screen (request 9) returns result 16 with
        // data.
        if (requestCode == 9 && resultCode == 16) {
            if (data != null) {
                String remarkname = data.getStringExtra("remark_name");
                userRemarkName.setText(remarkname);
                // Remarks live in one JSON object keyed by emchat name under USERREMARKNAMEINFO;
                // an empty or missing entry starts a new object, and an existing key is
                // overwritten. Example: stored {"a":"x"}, name b, remark y gives
                // {"a":"x","b":"y"}.
                String remarlInfo = MMKV.defaultMMKV().decodeString("USERREMARKNAMEINFO");
                try {
                    if (!TextUtils.isEmpty(remarlInfo)) {
                        JSONObject remarkJson = new JSONObject(remarlInfo);
                        remarkJson.put(mfriendInfobean.getUser_emchat_name(), remarkname);
                        MMKV.defaultMMKV().encode("USERREMARKNAMEINFO", remarkJson.toString());
                    } else {
                        JSONObject remarkJson = new JSONObject();
                        remarkJson.put(mfriendInfobean.getUser_emchat_name(), remarkname);
                        MMKV.defaultMMKV().encode("USERREMARKNAMEINFO", remarkJson.toString());
                    }
                } catch (Exception e) {
                    // A JSON failure is only logged; the remark already shown on screen and the
                    // event below still go ahead.
                    Log.e("+++++setFriendsRemark", e.toString());
                }
                // Posted after the text is set, whether or not the MMKV write succeeded.
                EventBusUtils.post(new EventBusUtils.EventMessage<>(1000007));
            }
        }
        // Result 11 from the settings screen (request 10) closes this screen too.
        if (requestCode == 10 && resultCode == 11) {
            finish();
        }
    }
}
