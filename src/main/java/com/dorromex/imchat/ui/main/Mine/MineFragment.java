/*
 * Shows the signed-in user's profile tab. On each resume it asks MinePresenter for fresh user info
 * and sets the account line from the cached user. The presenter calls back into refreshData, which
 * copies the server values into the cached LoginBean, saves it, and shows the nickname and avatar.
 * The six menu entries each open one screen through MainActivity.
 */
package com.dorromex.imchat.ui.main.Mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseFragment;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.Mine.collect.CollectActivity;
import com.dorromex.imchat.ui.main.Mine.expression.ExpressionActivity;
import com.dorromex.imchat.ui.main.Mine.myinfo.MyInfoActivity;
import com.dorromex.imchat.ui.main.Mine.pay.PayActivity;
import com.dorromex.imchat.ui.main.Mine.photo.PhotoActivity;
import com.dorromex.imchat.ui.main.Mine.setting.SettingActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.XImage;
import com.dorromex.imchat.widget.CircleImageView;

public class MineFragment extends BaseFragment implements MineContract.View {

    Unbinder unbinder;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.ivHeader)
    CircleImageView ivHeader;
    /**
     * The presenter holds this fragment as its view and calls refreshData on a successful reply.
     */
    MinePresenter mPresenter=new MinePresenter(getActivity(),this);

    @Override
    protected void processLogic() {

    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflates with no parent and binds the views, keeping the Unbinder for later release.
        View view = getLayoutInflater().inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is asynchronous, so nickname and avatar update later, while the account line
        // below is filled at once from the cache.
        mPresenter.getMineData();
        tvAccount.setText("账号："+AccountUtils.getUser().getUser_name());
    }

    @OnClick({R.id.llMyInfo,R.id.txt_collect,R.id.txt_expression,R.id.txt_photo,R.id.layout_pay,R.id.tv_setting})
    public void onClick(View view) {
        // Each id maps to one destination, all opened through jumpToActivityAndClearTop, so the
        // fragment must be hosted by MainActivity or the cast fails.
        switch (view.getId()) {
            case R.id.llMyInfo:
                ((MainActivity) getActivity()).jumpToActivityAndClearTop(MyInfoActivity.class);
                break;
            case R.id.tv_setting:
                ((MainActivity) getActivity()).jumpToActivityAndClearTop(SettingActivity.class);
                break;
            case R.id.layout_pay:
                ((MainActivity) getActivity()).jumpToActivityAndClearTop(PayActivity.class);
                break;
            case R.id.txt_collect:
                ((MainActivity) getActivity()).jumpToActivityAndClearTop(CollectActivity.class);
                break;
            case R.id.txt_photo:
                ((MainActivity) getActivity()).jumpToActivityAndClearTop(PhotoActivity.class);
                break;
            case R.id.txt_expression:
                ((MainActivity) getActivity()).jumpToActivityAndClearTop(ExpressionActivity.class);
                break;
        }
    }

    @Override
    public void refreshData(MineBean mineBean) {
        // Server values are written into the cached user and saved, so other readers of
        // AccountUtils see the new nickname and avatar; the avatar is then loaded from the saved
        // thumb field.
        LoginBean user = AccountUtils.getUser();
        user.setNickname(mineBean.getNickname());
        user.setUser_logo_thumb(mineBean.getUser_logo());
        user.setNickname(mineBean.getNickname());
        tvName.setText(mineBean.getNickname());
        AccountUtils.saveUserCache(user);
        XImage.loadImage(ivHeader,user.getUser_logo_thumb());
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }
}
