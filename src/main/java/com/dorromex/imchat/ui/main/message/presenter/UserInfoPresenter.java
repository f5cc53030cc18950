/*
 * Fetches another user's profile and blacklists users for the logged-in user. getUserInfo and
 * getUserInfoById post to the same profile endpoint and differ only in sending the key as a chat
 * name or as a user id. Both hand the parsed result straight to showUserInfo. addBlackList, on
 * status 1, asks the view to fetch the user info again, and toasts the server's info text whatever
 * the status.
 */
package com.dorromex.imchat.ui.main.message.presenter;

import android.content.Context;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.main.message.bean.FriendInfobean;
import com.dorromex.imchat.ui.main.message.contract.UserInfoContract;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    Context context;
    UserInfoContract.View mView;

    public UserInfoPresenter(Context context, UserInfoContract.View view) {
        this.context = context;
        this.mView = view;
    }

    @Override
    public void getUserInfo(String key) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The key is treated as a chat name here; getUserInfoById sends the same kind of string
        // under user_id instead.
        params.put("user_emchat_name", key);
        OkGo.<LazyResponse<FriendInfobean>>post("https://api.example//Api/UserApi/getInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<FriendInfobean>>(context, false) {


                    @Override
                    public void onSuccess(Response<LazyResponse<FriendInfobean>> response) {
                        super.onSuccess(response);
                        // Passes the wrapped result to the view without a status check, unlike
                        // addBlackList.
                        mView.showUserInfo(response.body().getResult());
                    }
                });
    }

    @Override
    public void getUserInfoById(String key) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("user_id", key);
        OkGo.<LazyResponse<FriendInfobean>>post("https://api.example//Api/UserApi/getInfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<FriendInfobean>>(context, false) {


                    @Override
                    public void onSuccess(Response<LazyResponse<FriendInfobean>> response) {
                        super.onSuccess(response);
                        // Same handling as getUserInfo, so the view cannot tell which lookup
                        // produced the info.
                        mView.showUserInfo(response.body().getResult());
                    }
                });
    }

    @Override
    public void addBlackList(String blackUserId) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("black_user_id", blackUserId);
        OkGo.<LazyResponse<List<Void>>>post("https://api.example//Api/BlackListApi/addBlackList ")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>(context, false) {


                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        super.onSuccess(response);
                        // Only status 1 triggers the refetch; other statuses leave the view as it
                        // is.
                        if (response.body().status == 1) {
                            // Only signals the view; no fetch is issued from here, so any reload
                            // depends on how the view implements asyncFetchUserInfo.
                            mView.asyncFetchUserInfo();
                        }
                        // Shown after the status check on every response, so failures still reach
                        // the user.
                        ToastUtil.showToast(response.body().info);
                    }
                });
    }


}
