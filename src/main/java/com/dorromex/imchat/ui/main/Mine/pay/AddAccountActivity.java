/*
 * Screen for adding an account: it shows where the verification code will go, requests the code,
 * locks the code button for 60 seconds, and submits the account through the ExtractContarct
 * presenter. If the cached user has no mobile, a visible mobile field supplies it instead, and a
 * successful add writes that number back into the cached user. Only getCodeSucess and addSuccess
 * act on presenter results; the other view callbacks are empty here.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;

import java.util.List;

public class AddAccountActivity extends BaseActivity implements ExtractContarct.View {
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.phone_tip_tv)
    TextView phoneTipTv;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.ed_account_num)
    EditText edAccountNum;
    @BindView(R.id.ed_user_name)
    EditText ed_user_name;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.ll_phone_tip)
    LinearLayout ll_phone_tip;
    @BindView(R.id.et_mobile_num)
    EditText etMobileView;
    RadioGroup rgAccountType;

    private ExtractContarct.Presenter mPresenter;
    /**
     * Account type sent with addAccount; nothing on this screen changes it from 2.
     */
    private int type = 2;
    private int TOTAL_TIME = 60 * 1000;
    private int ONECE_TIME = 100;
    /**
     * Counts down 60000 ms in 100 ms steps; started only by getCodeSucess and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(TOTAL_TIME, ONECE_TIME) {

        /**
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59950 ms left shows "59s" and the last fraction of a
            // second shows "0s".
            String time = String.valueOf((int) (millisUntilFinished / 1000));
            tvGetCode.setText(time + "s");
            // Disabling on every tick keeps the code button locked until onFinish re-enables it
            // with a new label.
            tvGetCode.setEnabled(false);

        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("再次获取");
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_account);
        // Fills the @BindView fields; phoneTipTv, ll_phone_tip and etMobileView must be bound
        // before processLogic uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("添加账户");
        String mobile = AccountUtils.getUser().getMobile();
        // Masks the middle of the cached number, keeping the first three characters and everything
        // from index 7 on: "12345678901" becomes "123****8901".
        if (!TextUtils.isEmpty(mobile))  {
            String sub = mobile.substring(0, 3);
            String sub2 = mobile.substring(7, mobile.length());
            mobile = sub + "****" + sub2;
            phoneTipTv.setText("手机验证码将发送至" + mobile + "手机上");
            ll_phone_tip.setVisibility(View.VISIBLE);
        } else {
            etMobileView.setVisibility(View.VISIBLE);
        }
        // Attaching gives the presenter this screen for its result callbacks; detachView in
        // onDestroy undoes it.
        mPresenter = new ExtractPresenter(this);
        mPresenter.attachView(this);
    }

    @OnClick({R.id.tv_getCode, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // The typed number is used only when the cached user has no mobile, which is the
                // same case in which processLogic showed the input field.
                if (TextUtils.isEmpty(AccountUtils.getUser().getMobile())) {
                    mPresenter.getMessageCode(etMobileView.getText().toString(), 3);
                } else {
                    mPresenter.getMessageCode(AccountUtils.getUser().getMobile(), 3);
                }
                break;
            case R.id.submit_tv:
                if (TextUtils.isEmpty(AccountUtils.getUser().getMobile())) {
                    // openId is always empty here and type is the field value 2.
                    mPresenter.addAccount(etMobileView.getText().toString().trim(), edtCode.getText().toString().trim(), type, "", edAccountNum.getText().toString().trim(), ed_user_name.getText().toString());
                } else {
                    mPresenter.addAccount(AccountUtils.getUser().getMobile(), edtCode.getText().toString().trim(), type, "", edAccountNum.getText().toString().trim(), ed_user_name.getText().toString());
                }

                break;
        }
    }


    @Override
    public void getListSuccess(List<ExtractAccountBean> extractAccountBeanList) {

    }

    @Override
    public void addSuccess() {
        // Saving the typed number into the cached user makes the next visit show the masked tip
        // instead of the input field.
        if (TextUtils.isEmpty(AccountUtils.getUser().getMobile())) {
            LoginBean userBean = AccountUtils.getUser();
            userBean.setMobile(etMobileView.getText().toString());
            AccountUtils.saveUserCache(userBean);
        }
        finish();
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void extractSuccess() {

    }

    @Override
    public void getCodeSucess() {
        countDownTimer.start();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        countDownTimer.cancel();//销毁倒数器
        countDownTimer = null;
    }
}
