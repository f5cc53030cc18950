/*
 * Fetches the area code list for an attached view with a POST to getAreaCodeUrl and a progress
 * dialog. On success the list goes to showAreacodeList; otherwise the server's info is toasted and
 * onError is called.
 */
package com.dorromex.imchat.ui.areacode;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AreaCodePresenter implements AreaCodeContract.Presenter {

    Context context;
    /**
     * Null until attachView and again after detachView; the callback checks it before use.
     */
    AreaCodeContract.View mView;

    public AreaCodePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull AreaCodeContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void getAreacodeList() {
        OkGo.<LazyResponse<List<AreaCodeBean>>>post(UrlUtils.getAreaCodeUrl)
                .execute(new JsonCallback<LazyResponse<List<AreaCodeBean>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<AreaCodeBean>>> response) {
                        // A reply arriving after detachView finds mView null and is dropped, so a
                        // closed screen is never touched.
                        if (mView == null) {
                            return;
                        }
                        // Status 1 is success; any other value shows info as a toast before
                        // onError.
                        if (response.body().status == 1) {
                            mView.showAreacodeList(response.body().getResult());
                        } else {
                            ToastUtil.showToast(response.body().info);
                            mView.onError();
                        }
                    }
                });
    }
}
