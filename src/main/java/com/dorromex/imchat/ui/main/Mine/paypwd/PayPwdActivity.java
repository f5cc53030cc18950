/*
 * Collects a pay password through a PayPasswordView placed at the bottom of the layout and posts
 * it, with the user token, to editPayPwd. On a reply with status 1 it sets the cached account's
 * pay_pwd to "1" and closes. Any other status only shows the server's info text and leaves the
 * view open for another try. Cancelling in the password view closes the screen without sending a
 * request.
 */
package com.dorromex.imchat.ui.main.Mine.paypwd;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.widget.paydialog.PayPasswordView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 支付密码: six digits, stored by editPayPwd; the cached account's pay_pwd then reads "1".
 */
public class PayPwdActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay_pwd);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("支付密码");
        FrameLayout layout = findViewById(R.id.layout_pay_pwd);
        // The password view is added to layout_pay_pwd with full width, its own height and bottom
        // gravity. The prompt text is passed to getInstance.
        layout.addView(PayPasswordView.getInstance("请设置6位数字支付密码", this, new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                savePayPwd(password);
            }

            @Override
            public void onCancelPay() {
                finish();
            }
        }).getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void savePayPwd(String password) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("pay_pwd", password);
        OkGo.<LazyResponse<Void>>post(UrlUtils.editPayPwd)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(this, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        // The info text is shown for every reply, whether it succeeded or not.
                        ToastUtil.showToast(response.body().getInfo());
                        if (response.body().status == 1) {
                            // Only the "1" flag is written into the cached user. The password
                            // itself is never stored locally.
                            LoginBean user = AccountUtils.getUser();
                            user.setPay_pwd("1");
                            AccountUtils.saveUserCache(user);
                            finish();
                        }
                    }
                });
    }
}
