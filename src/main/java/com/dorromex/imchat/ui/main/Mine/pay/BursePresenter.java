/*
 * Loads the user's wallet by posting the saved token through OkGoRequest, then parses the JSON
 * reply and hands the balance and description strings to the view, or shows a toast on any
 * failure.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.content.Context;

import com.dorromex.imchat.net.OkGoRequest;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BursePresenter implements BurseContract.Presenter {
    BurseContract.View mView;
    Context context;
    public BursePresenter(Context context, BurseContract.View mView){
        this.context = context;
        this.mView = mView;
    }
    @Override
    public void getMineData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", AccountUtils.getUserToken());
        OkGoRequest.post("https://app-server.example//Api/UserApi/myWallet", context, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    // optInt yields 0 when status is missing, so such a reply takes the toast
                    // branch with info, which optString makes an empty string if absent.
                    if (status == 1) {
                        // getJSONObject throws when data is absent or not an object, which lands
                        // in the catch and shows the generic network-error toast.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String user_balance = data.optString("user_balance");
                        String describe = data.optString("describe");
                        mView.refreshData(user_balance, describe);
                    } else {
                        ToastUtil.showToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures get the same toast as unparseable replies, so the user sees
                // one message for both.
                super.onError(response);
                ToastUtil.showToast("网络错误");
            }
        });
    }


}
