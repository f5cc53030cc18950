/*
 * Sends a friend request for the logged-in user and reports it to the view. applyAddFriend posts
 * the session token and message, plus whichever target identifiers are non-empty, then on success
 * notifies the view and toasts the server's info text.
 */
package com.dorromex.imchat.ui.main.message.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.main.message.contract.OperateUserContract;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class OperateUserPresenter implements OperateUserContract.Presenter {
    Context context;
    OperateUserContract.View mView;

    public OperateUserPresenter(Context context, OperateUserContract.View view) {
        this.context = context;
        this.mView = view;
    }


    @Override
    public void applyAddFriend(String msg, String userId, String emchatName) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("msg", msg);
        // An empty identifier is left out of the request rather than sent blank, so a caller may
        // pass only the user id or only the chat name.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(emchatName)) {
            params.put("user_emchat_name", emchatName);
        }
        OkGo.<LazyResponse<Void>>post("https://api.example//Api/FriendsApi/submitApply")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {


                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // Unlike SetUserPresenter, this is not gated on a status field; the view
                        // is told whenever onSuccess runs.
                        mView.applySuccess();
                        ToastUtils.showShort(response.body().getInfo());
                    }
                });
    }
}
