/*
 * Loads one page of the current user's groups from the server and hands the parsed list to the
 * view. Each getGroupList call is one independent request with no paging state kept.
 */
package com.dorromex.imchat.ui.main.contact.presenter;

import android.content.Context;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.main.contact.bean.MyGroupBean;
import com.dorromex.imchat.ui.main.contact.contract.GroupContract;
import com.dorromex.imchat.util.AccountUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GroupPresenter implements GroupContract.Presenter {
    Context context;
    GroupContract.View mView;

    public GroupPresenter(Context mContext, GroupContract.View mView) {
        this.context = mContext;
        this.mView = mView;
    }

    @Override
    public void getGroupList(int page) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The page number is sent as the caller gives it, so the caller must track which page
        // comes next.
        params.put("p",page);
        OkGo.<LazyResponse<List<MyGroupBean>>>post("https://imchat.example//Api/Group/myGroups").params(params)
                .execute(new JsonCallback<LazyResponse<List<MyGroupBean>>>(context,false) {

                    @Override
                    public void onSuccess(Response<LazyResponse<List<MyGroupBean>>> response) {
                        super.onSuccess(response);
                        // The list goes to the view exactly as parsed, without merging it with
                        // pages loaded earlier.
                        mView.showGroupData(response.body().getResult());
                    }

                });
    }

}
