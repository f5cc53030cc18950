/*
 * Sends the recharge requests with OkGo, each carrying the current user's token, and hands the
 * parsed results back to the view. getQrcodeImg fetches a list of code images for showQrcode;
 * uploadProof submits an uploaded screenshot's object key and payment type, then calls
 * uploadSuccess and shows the server's info text.
 */
package com.dorromex.imchat.ui.main.Mine.pay.recharge.qrcode;

import android.content.Context;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class QrcodeRechargePresenter implements QrcodeRechargeContract.Presenter {

    /**
     * Passed to the QR code request's JsonCallback.
     */
    Context context;
    QrcodeRechargeContract.View mView;

    public QrcodeRechargePresenter(Context context, QrcodeRechargeContract.View view) {
        this.context = context;
        this.mView = view;
    }

    @Override
    public void getQrcodeImg() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The token is read when the request is built, so it reflects whoever is logged in at call
        // time.
        OkGo.<LazyResponse<List<CodeImageBean>>>post("https://app-server.example//index.php/Api/Evidence/getPicture")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CodeImageBean>>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CodeImageBean>>> response) {
                        super.onSuccess(response);
                        // The result list is handed to the view unchanged; this callback makes no
                        // empty or null check.
                        if (mView != null)
                            mView.showQrcode(response.body().getResult());
                    }
                });
    }

    @Override
    public void uploadProof(String imgPath, int type) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // UploadPayProofActivity passes the OSS object key, such as photo/42_1700000000.jpg, not a
        // full URL.
        params.put("evidence_url", imgPath);
        // In UploadPayProofActivity this is the selectIndex intent extra, 0 when absent.
        params.put("type", type);
        OkGo.<LazyResponse<Void>>post("https://app-server.example//index.php/Api/Evidence/submit_evidence")
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // uploadSuccess runs before the toast; in UploadPayProofActivity it
                            // finishes the screen, and the toast still shows the server's info
                            // text.
                            mView.uploadSuccess();
                            ToastUtils.showShort(response.body().getInfo());
                        }
                    }
                });
    }
}
