/*
 * Fetches the current user's profile for the Mine tab: posts the stored token, parses the reply as
 * LazyResponse<MineBean>, and on status 1 passes the data to the view's refreshData; any other
 * status shows the server's info text as a toast.
 */
package com.dorromex.imchat.ui.main.Mine;

import android.content.Context;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class MinePresenter implements MineContract.Presenter {
    Context context;
    MineContract.View mView;

    public MinePresenter(Context context,MineContract.View mView){
        this.context=context;
        this.mView=mView;
    }

    @Override
    public void getMineData() {
        HttpParams params=new HttpParams();
        // The token is read at call time, so each request uses whatever login is current.
        params.put("token", AccountUtils.getUserToken());
        OkGo.<LazyResponse<MineBean>>post("https://chat-server.example//Api/UserApi/getUserinfo")
                .params(params)
                .execute(new JsonCallback<LazyResponse<MineBean>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<MineBean>> response) {
                        // The data is read before the status check but passed on only when status
                        // is 1.
                        MineBean mineBean = response.body().data;
                        if (response.body().status==1) {
                            mView.refreshData(mineBean);

                        }else {
                            ToastUtil.showToast(response.body().info);
                        }
                    }
                });
    }
}
