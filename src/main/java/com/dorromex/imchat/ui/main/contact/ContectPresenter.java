/*
 * Sends the contact-related POST requests through OkGo, each carrying the logged-in user's token,
 * and hands the result to the view. Each method fires one request and, on success, calls one view
 * callback: friend list to showFriendData, new friends to showNewfriendData, handling a friend
 * apply to operateSuccess, group applications to showApplyData, and member audit to aggreeSuccess.
 * Failures are left to JsonCallback, since no view method is called from here on error.
 */
package com.dorromex.imchat.ui.main.contact;

import android.content.Context;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.main.contact.bean.ContactFriendBean;
import com.dorromex.imchat.ui.main.contact.bean.GroupApplyInfoBean;
import com.dorromex.imchat.ui.main.contact.bean.NewfriendBean;
import com.dorromex.imchat.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ContectPresenter implements ContectContract.Presenter {

    Context context;
    ContectContract.View mView;

    public ContectPresenter(Context context, ContectContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getMyFriendList(String keyword) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The keyword narrows the list on the server; the contact picker sends an empty string to
        // get every friend.
        params.put("keyword", keyword);
        OkGo.<LazyResponse<List<ContactFriendBean>>>post("https://imchat.example//Api/FriendsApi/getUserFriendList")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<ContactFriendBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<ContactFriendBean>>> response) {
                        super.onSuccess(response);
                        // The result list is forwarded as is; showFriendData copes with null or
                        // empty.
                        mView.showFriendData(response.body().getResult());
                    }
                });
    }

    @Override
    public void getNewfriendList() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<List<NewfriendBean>>>post("https://imchat.example//Api/FriendsApi/getNewFriendList")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<NewfriendBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<NewfriendBean>>> response) {
                        super.onSuccess(response);
                        mView.showNewfriendData(response.body().getResult());
                    }
                });
    }

    @Override
    public void operateApply(int type, String id,String userId,String userEmchatName) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The int type parameter is sent under the "state" key.
        params.put("state", type);
        params.put("id", id);
        params.put("user_id", userId);
        params.put("user_emchat_name", userEmchatName);
        OkGo.<LazyResponse<Void>>post("https://imchat.example//Api/FriendsApi/doHandleApply")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.operateSuccess();
                    }
                });
    }

    @Override
    public void getIntoGroupApply() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<List<GroupApplyInfoBean>>>post("https://imchat.example//Api/Group/groupMemberList")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<GroupApplyInfoBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<GroupApplyInfoBean>>> response) {
                        super.onSuccess(response);
                        mView.showApplyData(response.body().getResult());
                    }
                });
    }

    @Override
    public void AgreeOrCancel(String type, String id) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("id", id);
        params.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://imchat.example//Api/Group/auditMember")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.aggreeSuccess();
                    }
                });
    }
}
