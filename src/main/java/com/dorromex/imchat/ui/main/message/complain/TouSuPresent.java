/*
 * Posts a complaint as a form with the stored user token, the target user id, the text and an
 * optional photo key. On a parsed reply it shows the server's info text, and on status 1 it also
 * tells the view to close.
 */
package com.dorromex.imchat.ui.main.message.complain;

import android.content.Context;
import android.text.TextUtils;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TouSuPresent implements TouSuContract.Present {

    Context context;

    TouSuContract.View mView;

    /**
     * The context is passed on to JsonCallback. The view is used only to close the screen.
     */
    public TouSuPresent(Context context, TouSuContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void addComplaint(String toUserId, String content, String path) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("to_user_id", toUserId);
        // photo_path is left out when path is null or empty, so a complaint without a finished
        // upload is sent with text only.
        if (!TextUtils.isEmpty(path)) {
            params.put("photo_path", path);
        }
        params.put("content", content);
        OkGo.<LazyResponse<List<Void>>>post("https://imchat.example//Api/UserApi/report")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        // The superclass's onSuccess runs first, before the status is checked.
                        super.onSuccess(response);
                        if (response.body().status == 1) {
                            mView.finishActivity();
                        }
                        // The info toast is shown for every status, not only when the screen
                        // closes.
                        ToastUtil.showToast(response.body().info);
                    }
                });
    }
}
