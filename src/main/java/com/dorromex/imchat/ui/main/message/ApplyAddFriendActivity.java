package com.dorromex.imchat.ui.main.message;

import android.view.View;
import android.widget.EditText;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.message.contract.OperateUserContract;
import com.dorromex.imchat.ui.main.message.presenter.OperateUserPresenter;

/**
 * 好友验证: sends an add-friend request with a message.
 */
public class ApplyAddFriendActivity extends BaseActivity implements OperateUserContract.View {
    private EditText etMsg;
    private OperateUserContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_apply_add_friend);
        etMsg = findViewById(R.id.et_msg);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("好友验证");
        presenter = new OperateUserPresenter(this, this);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.applyAddFriend(etMsg.getText().toString().trim(),
                        getIntent().getStringExtra("user_id"), getIntent().getStringExtra("user_emchat_name"));
            }
        });
    }

    @Override
    public void applySuccess() {
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
