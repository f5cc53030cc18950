/*
 * Fills a stranger's profile page from the extra and turns taps into navigation or a blacklist
 * request. The add-contact button passes the user id and chat name to ApplyAddFriendActivity, and
 * the complaint button passes the user id to ComplaintActivity. The blacklist button builds a
 * SetUserPresenter on the spot with this activity as its view. Every SetUserContract.View callback
 * here is empty, so the page looks the same after any request.
 */
package com.dorromex.imchat.ui.main.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.message.bean.FriendInfobean;
import com.dorromex.imchat.ui.main.message.complain.ComplaintActivity;
import com.dorromex.imchat.ui.main.message.contract.SetUserContract;
import com.dorromex.imchat.ui.main.message.presenter.SetUserPresenter;
import com.dorromex.imchat.util.XImage;

/**
 * Profile of a user who is not a friend, filled from the "friendUserInfo" extra, with an entry to
 * the add-friend request, a complaint and the blacklist.
 */
public class StrangerUserInfoActivity extends BaseActivity implements SetUserContract.View {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.tv_user_qrcode)
    TextView tvUserQrcode;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_signature)
    TextView tvUserSignature;
    @BindView(R.id.btn_add_to_contract)
    TextView btnAddToContract;
    @BindView(R.id.btn_tousu)
    TextView btnTousu;
    @BindView(R.id.btn_add_to_black)
    TextView btnAddToBlack;
    @BindView(R.id.tv_search_from)
    TextView tvSearchFrom;
    @BindView(R.id.iv_user_gender)
    ImageView iv_user_gender;
    /**
     * One Intent is reused for every add-contact tap; setClass and putExtra overwrite the same
     * class and keys each time.
     */
    private Intent intent;
    private FriendInfobean friendInfobean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_stranger_user_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        intent = new Intent();
        friendInfobean = (FriendInfobean) getIntent().getSerializableExtra("friendUserInfo");
        // Without the extra, every view keeps its layout content.
        if (friendInfobean != null) {
            XImage.headImage(ivUserHead, friendInfobean.getUser_logo_thumb());
            tvUserNickname.setText(friendInfobean.getNickname());
            tvUserQrcode.setText(friendInfobean.getUser_name());
            tvUserAddress.setText(friendInfobean.getUser_address());
            // Gender arrives as a string: "0" hides the icon, and "1" and "2" each pick an icon
            // and show it. Any other string leaves the icon as the layout has it.
            switch (friendInfobean.getGender()) {
                case "0":
                    iv_user_gender.setVisibility(View.GONE);
                    break;
                case "1":
                    iv_user_gender.setImageResource(R.mipmap.icon_girl);
                    iv_user_gender.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    iv_user_gender.setImageResource(R.mipmap.icon_boy);
                    iv_user_gender.setVisibility(View.VISIBLE);
                    break;
            }
            tvUserSignature.setText(friendInfobean.getUser_signature());
            tvSearchFrom.setText(friendInfobean.getSource());
        }
    }

    @OnClick({R.id.img_back, R.id.btn_add_to_contract, R.id.btn_tousu, R.id.btn_add_to_black, R.id.tv_search_from})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add_to_contract:
                intent.setClass(StrangerUserInfoActivity.this, ApplyAddFriendActivity.class);
                intent.putExtra("user_id", friendInfobean.getUser_id());
                intent.putExtra("user_emchat_name", friendInfobean.getUser_emchat_name());
                startActivity(intent);
                break;
            case R.id.btn_tousu:
                Intent tousuIntent = new Intent(this, ComplaintActivity.class);
                tousuIntent.putExtra("user_id", friendInfobean.getUser_id());
                startActivity(tousuIntent);
                break;
            case R.id.btn_add_to_black:
                // A new presenter is made on each tap and bound to this activity as its view; its
                // answer arrives in the empty callbacks below.
                new SetUserPresenter(this, this).addBlack(friendInfobean.getUser_id());
                break;
        }
    }

    /**
     * None of these callbacks touches the screen, so the buttons look the same whether the request
     * worked or failed.
     */
    @Override
    public void addSuccess() {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void removeBlackSuccess() {

    }

    @Override
    public void setSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
