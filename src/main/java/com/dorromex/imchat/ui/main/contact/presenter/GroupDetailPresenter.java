/*
 * Sends each group detail action to the server as a form POST through OkGo and forwards the reply
 * to the view. Every request carries the stored user token from AccountUtils. Each reply is parsed
 * into a LazyResponse by a JsonCallback built with the context and true. Each onSuccess calls
 * super first and then the view method for that action, so control runs one way: view calls
 * presenter, presenter posts, callback reports back. Only onSuccess is overridden, so error
 * handling is whatever JsonCallback itself does.
 */
package com.dorromex.imchat.ui.main.contact.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.main.contact.bean.AddGroupBean;
import com.dorromex.imchat.ui.main.contact.bean.CheckResultBean;
import com.dorromex.imchat.ui.main.contact.bean.GroupInfoBean;
import com.dorromex.imchat.ui.main.contact.contract.GroupDetailContract;
import com.dorromex.imchat.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class GroupDetailPresenter implements GroupDetailContract.Presenter {
    /**
     * Passed to every JsonCallback this presenter creates.
     */
    Context context;
    /**
     * Receives the result of each request; set once in the constructor and never replaced.
     */
    GroupDetailContract.View mView;

    public GroupDetailPresenter(Context mContext, GroupDetailContract.View mView) {
        this.context = mContext;
        this.mView = mView;
    }

    @Override
    public void getMineData(String groupEmchatId) {
        HttpParams params = new HttpParams();
        // The "" + prefix turns a null id into the text "null" instead of leaving the parameter
        // out.
        params.put("group_emchat_id", "" + groupEmchatId);
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<AddGroupBean>>post("https://imchat.example//Api/Group/get_group_info").params(params)
                .execute(new JsonCallback<LazyResponse<AddGroupBean>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<AddGroupBean>> response) {
                        super.onSuccess(response);
                        // The only callback here that checks the view for null before calling it.
                        if (mView != null) {
                            mView.refreshData(response.body().getResult());
                        }
                    }

                });
    }

    @Override
    public void groupQuit(String group_emchat_id) {
        HttpParams params = new HttpParams();
        params.put("group_emchat_id", group_emchat_id);
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<Void>>post("https://imchat.example//Api/Group/quitGroup ").params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // Removes the group's local chat conversation before the view is told, so
                        // the screen that reacts to the quit no longer finds it; true asks the
                        // chat SDK to delete its stored messages too.
                        EMClient.getInstance().chatManager().deleteConversation(group_emchat_id, true);
                        mView.groupQuitSrcceed();
                    }

                });
    }

    @Override
    public void groupDissolve(String groupEmchatId) {
        HttpParams params = new HttpParams();
        params.put("group_emchat_id", groupEmchatId);
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<Void>>post("https://imchat.example//Api/Group/post_delete").params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // Unlike groupQuit, no local conversation is deleted here; the view is
                        // simply notified.
                        mView.groupDissolve();
                    }

                });
    }

    /**
     * Builds a partial update: the group id and token are always sent, and each other field only
     * when it is non-empty. For example, editGroup(id, null, "Team", "", null, null, null, null)
     * posts only group_emchat_id, token and group_name.
     */
    @Override
    public void editGroup(String groupEmchatId, String logo, String groupName, String groupAbout,
                          String isProtect, String rewardUserId, String lowAmount, String reminder) {
        HttpParams params = new HttpParams();
        params.put("group_emchat_id", groupEmchatId);
        params.put("token", AccountUtils.getUserToken());

        if (!TextUtils.isEmpty(logo)) {
            params.put("group_logo", logo);
        }
        if (!TextUtils.isEmpty(groupName)) {
            params.put("group_name", groupName);
        }
        if (!TextUtils.isEmpty(groupAbout)) {
            params.put("group_about", groupAbout);
        }
        if (!TextUtils.isEmpty(isProtect)) {
            params.put("is_protect", isProtect);
        }

        if (!TextUtils.isEmpty(rewardUserId)) {
            params.put("reward_user_id", rewardUserId);
        }
        if (!TextUtils.isEmpty(lowAmount)) {
            params.put("low_amount", lowAmount);
        }
        if (!TextUtils.isEmpty(reminder)) {
            params.put("reminder", reminder);
        }
        OkGo.<LazyResponse<GroupInfoBean>>post("https://imchat.example//Api/Group/post_update_group").params(params)
                .execute(new JsonCallback<LazyResponse<GroupInfoBean>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<GroupInfoBean>> response) {
                        super.onSuccess(response);
                        // Only a logo change produces a callback, and the view gets the logo URL
                        // from the server's reply rather than the value that was sent; other edits
                        // report nothing.
                        if (!TextUtils.isEmpty(logo)) {
                            mView.changeGroupImg(response.body().getResult().getGroup_logo());
                        }
                    }
                });
    }

    @Override
    public void checkIsShowBtn() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // Sends only the token; the server's CheckResultBean goes unchanged to checkResult.
        OkGo.<LazyResponse<CheckResultBean>>post("https://imchat.example//Api/UserApi/robot").params(params)
                .execute(new JsonCallback<LazyResponse<CheckResultBean>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<CheckResultBean>> response) {
                        super.onSuccess(response);
                        mView.checkResult(response.body().getResult());
                    }
                });

    }

    @Override
    public void openPower(String activationCode) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("activation_code", activationCode);
        // The activation code is sent as given; success carries no data and only triggers
        // openPowerSuccess.
        OkGo.<LazyResponse<Void>>post("https://imchat.example//Api/UserApi/activatingRobot").params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {

                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        mView.openPowerSuccess();
                    }
                });

    }
}
