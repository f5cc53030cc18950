/*
 * Password-change screen: it reads the old, new and confirm passwords and hands them to
 * ChangeLoginPwdPresenter, which checks and sends them. When the presenter reports success through
 * changeSuccess, the screen closes.
 */
package com.dorromex.imchat.ui.main.Mine.setting.changeloginpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;

public class ChangeLoginPwdActivity extends BaseActivity implements ChangeLoginPwdContract.View {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private ChangeLoginPwdContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_login_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("修改登录密码");
        // The presenter gets this activity both as its Context and as the view it reports back to.
        presenter = new ChangeLoginPwdPresenter(this, this);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // The raw text of all three fields is passed on untrimmed; all checks happen in the
        // presenter.
        presenter.ChangeLoginPwd(etOldPwd.getText().toString(), etNewPwd.getText().toString(), etConfirmPwd.getText().toString());
    }

    /**
     * The BaseView callbacks onEmpty and onError do nothing on this screen.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void changeSuccess() {
        finish();
    }
}
