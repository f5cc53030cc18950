/*
 * Searches for a user by keyword and shows the match or an empty state. searchFriend posts the
 * token and keyword, convertResponse reads the raw body as a string, and onSuccess parses that
 * string itself instead of relying on a typed response wrapper.
 */
package com.dorromex.imchat.ui.main.message.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dorromex.imchat.ui.main.message.bean.FriendInfobean;
import com.dorromex.imchat.ui.main.message.contract.SearchInfoContract;
import com.dorromex.imchat.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class SearchInfoPresenter implements SearchInfoContract.Presenter {
    Context context;
    SearchInfoContract.View mView;

    public SearchInfoPresenter(Context context, SearchInfoContract.View view) {
        this.context = context;
        this.mView = view;
    }

    @Override
    public void searchFriend(String key) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("keyword", key);
        OkGo.<Object>post("https://api.example//Api/FriendsApi/searchUser")
                .params(params)
                .execute(new AbsCallback<Object>() {


                    @Override
                    public void onSuccess(Response<Object> response) {
                        // The body is a JSON object holding status, data and info; data is turned
                        // into a FriendInfobean only when status is 1.
                        int status = JSON.parseObject((String) response.body()).getInteger("status");
                        String data = JSON.parseObject((String) response.body()).getString("data");
                        String info = JSON.parseObject((String) response.body()).getString("info");
                        if (status == 1) {
                            FriendInfobean bean = JSON.parseObject(data, FriendInfobean.class);
                            mView.showUserInfo(bean);
                        } else {
                            // Any status other than 1, such as 0, is shown as an empty result
                            // through the view's onEmpty.
                            mView.onEmpty();
                        }

                    }

                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {
                        String s = new StringConvert().convertResponse(response);
                        // Closes the response once its body has been copied into the string, since
                        // nothing reads it afterwards.
                        response.close();
                        return s;

                    }
                });
    }
}
