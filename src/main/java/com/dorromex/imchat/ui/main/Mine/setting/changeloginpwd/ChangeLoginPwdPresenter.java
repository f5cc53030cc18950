/*
 * Checks the three password entries and posts them, with the user token, to the password-update
 * endpoint. The request is sent only when all three are filled and the confirmation matches the
 * new password. On status 1 it calls the view's changeSuccess, and the server's info message is
 * shown for any status.
 */
package com.dorromex.imchat.ui.main.Mine.setting.changeloginpwd;

import android.content.Context;
import android.text.TextUtils;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ChangeLoginPwdPresenter implements ChangeLoginPwdContract.Presenter {

    Context context;
    ChangeLoginPwdContract.View mView;

    public ChangeLoginPwdPresenter(Context context, ChangeLoginPwdContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void ChangeLoginPwd(String oldPwd, String newPwd, String confirmPwd) {
        // Checks run in this order and stop at the first failure, so only one message is shown.
        // Example: if the old password is empty and the other two differ, only the
        // missing-old-password message appears. Text is not trimmed, so spaces count as content.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showShort("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShort("请输入确认密码");
            return;
        }
        // The comparison is exact and case-sensitive.
        if (!confirmPwd.equals(newPwd)){
            ToastUtils.showShort("输入的密码不一致");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("old_pwd", oldPwd);
        params.put("user_pwd", newPwd);
        params.put("confirm_pwd", confirmPwd);
        OkGo.<LazyResponse<Void>>post("https://imchat.example//Api/UserApi/updatePassword")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        // Any other status leaves the screen open and only shows the message
                        // below.
                        if (response.body().status == 1) {
                            mView.changeSuccess();
                        }
                        ToastUtils.showShort(response.body().getInfo());
                    }
                });
    }
}
