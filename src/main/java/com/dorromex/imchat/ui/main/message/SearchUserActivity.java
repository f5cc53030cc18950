package com.dorromex.imchat.ui.main.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.message.bean.FriendInfobean;
import com.dorromex.imchat.ui.main.message.contract.SearchInfoContract;
import com.dorromex.imchat.ui.main.message.presenter.SearchInfoPresenter;
import com.dorromex.imchat.util.ToastUtil;

/**
 * 添加朋友: looks a user up by account, mobile or nickname.
 */
public class SearchUserActivity extends BaseActivity implements SearchInfoContract.View {
    private EditText etSearch;
    private SearchInfoContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_user);
        etSearch = findViewById(R.id.et_search);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("添加朋友");
        presenter = new SearchInfoPresenter(this, this);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showToast("请输入搜索内容");
                    return;
                }
                presenter.searchFriend(key);
            }
        });
    }

    /**
     * friend_state 1 is a stranger; a friend or oneself opens the full profile.
     */
    @Override
    public void showUserInfo(FriendInfobean bean) {
        Intent intent;
        if (bean.getFriend_state() == 1) {
            intent = new Intent(this, StrangerUserInfoActivity.class);
            intent.putExtra("friendUserInfo", bean);
        } else {
            intent = new Intent(this, UserInfoActivity.class);
            intent.putExtra("user_emchat_name", bean.getUser_emchat_name());
        }
        startActivity(intent);
    }

    @Override
    public void onEmpty() {
        ToastUtil.showToast("该用户不存在");
    }

    @Override
    public void onError() {

    }
}
