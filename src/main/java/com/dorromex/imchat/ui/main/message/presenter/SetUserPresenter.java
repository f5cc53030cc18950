/*
 * Runs four requests on another user for the logged-in user: blacklist add, blacklist remove,
 * friend deletion and a community permission setting. Each method starts its params with the
 * session token, posts them and, in onSuccess, calls the matching view callback only when the
 * response status is 1. It then always toasts the server's info message, so the user sees the
 * outcome either way. The calls are independent and share only the context and view set in the
 * constructor.
 */
package com.dorromex.imchat.ui.main.message.presenter;

import android.content.Context;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.main.message.contract.SetUserContract;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SetUserPresenter implements SetUserContract.Presenter {
    Context context;
    SetUserContract.View mView;

    public SetUserPresenter(Context context, SetUserContract.View view) {
        this.context = context;
        this.mView = view;
    }

    @Override
    public void addBlack(String blackUserId) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The target user is sent as black_user_id here and in removeBlack, but as user_id in
        // deleteFriend and setCircleQulity.
        params.put("black_user_id", blackUserId);
        OkGo.<LazyResponse<List<Void>>>post("https://api.example//Api/BlackListApi/addBlackList ")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>(context, false) {


                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        super.onSuccess(response);
                        // Status 1 marks success; any other value skips addSuccess but still falls
                        // through to the toast below.
                        if (response.body().status == 1) {
                            mView.addSuccess();
                        }
                        // Sits outside the status check so the server's message is shown on
                        // success and failure alike.
                        ToastUtil.showToast(response.body().info);
                    }
                });
    }

    @Override
    public void setCircleQulity(int type, String userId) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The type integer is sent unchanged next to the target user_id; this code gives it no
        // meaning of its own.
        params.put("type", type);
        params.put("user_id", userId);
        OkGo.<LazyResponse<List<Void>>>post("https://api.example//Api/Community/communityPermissionSet")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>(context, false) {


                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        super.onSuccess(response);
                        // Only status 1 leads to setSuccess; other statuses just show the info
                        // text.
                        if (response.body().status == 1) {
                            mView.setSuccess();
                        }
                        ToastUtil.showToast(response.body().info);
                    }
                });
    }

    @Override
    public void removeBlack(String blackUserId) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("black_user_id", blackUserId);
        OkGo.<LazyResponse<List<Void>>>post("https://api.example//Api/BlackListApi/removeBlackList ")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>(context, false) {


                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        super.onSuccess(response);
                        // As in addBlack, removeBlackSuccess fires only for status 1 and the info
                        // toast follows in every case.
                        if (response.body().status == 1) {
                            mView.removeBlackSuccess();
                        }
                        ToastUtil.showToast(response.body().info);
                    }
                });
    }

    @Override
    public void deleteFriend(String userId) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("user_id", userId);
        OkGo.<LazyResponse<List<Void>>>post("https://api.example//Api/FriendsApi/delFriends")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>(context, false) {


                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        super.onSuccess(response);
                        // A friend is reported deleted to the view only when status is 1.
                        if (response.body().status == 1) {
                            mView.deleteSuccess();
                        }
                        ToastUtil.showToast(response.body().info);
                    }
                });
    }


}
