/*
 * Runs the network calls behind the payout-account screens: it loads the user's saved accounts,
 * adds an account after a text-message code check, deletes an account, and requests that code,
 * each as an OkGo POST. The view is set by attachView and cleared by detachView. Every callback
 * checks mView for null, so a reply that arrives after detach is dropped. Every request is tagged
 * with the constructor's context, which lets detachView cancel all of them that are still pending
 * in one call.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ExtractPresenter implements ExtractContarct.Presenter {

    /**
     * Set by attachView and nulled by detachView; the callbacks read it to decide whether to
     * report anything.
     */
    ExtractContarct.View mView;
    /**
     * Serves as the OkGo tag on every request here, so it must be the same object for the lifetime
     * of the presenter.
     */
    Context context;


    public ExtractPresenter(Context context){
        this.context=context;
    }



    @Override
    public void attachView(@NonNull ExtractContarct.View view) {

        this.mView=view;

    }

    @Override
    public void detachView() {

        this.mView=null;
        // cancelTag works by tag, so any other request tagged with this same context is cancelled
        // as well.
        OkGo.getInstance().cancelTag(context);

    }


    @Override
    public void getAccountList(int type) {


        HttpParams params=new HttpParams();

        params.put("token", AccountUtils.getUserToken());
        // The type parameter is sent only for 2; for any other value the request carries just the
        // token.
        if (type == 2) {
            params.put("type", type);
        }

        OkGo.<LazyResponse<List<ExtractAccountBean>>>post("https://api.example//Api/UserApi/getUserAccount")
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<ExtractAccountBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<ExtractAccountBean>>> response) {
                        if (mView !=null) {
                            // A status of 1 counts as success and delivers the list; any other
                            // status reaches the view as a plain onError with no server message.
                            if (response.body().status == 1) {
                                mView.getListSuccess(response.body().getResult());
                            } else {
                                mView.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<ExtractAccountBean>>> response) {
                        if (mView !=null) {
                            mView.onError();
                        }
                    }
                });

    }

    @Override
    public void addAccount(String mobile, String code, int account_type, String openId, String myAccount, String name) {

        // Fields are checked in this order: code, account, name. The first empty one shows a
        // prompt and returns before any request is built. Mobile and openId are not checked and
        // are sent as given.
        if(TextUtils.isEmpty(code)){
            ToastUtils.showShort("请填写验证码");
            return;
        }
        if(TextUtils.isEmpty(myAccount)){
            // An account_type of 1 asks for an Alipay account; any other value asks for a bank
            // card number.
            ToastUtils.showShort(account_type==1?"请填写支付宝账号":"请填写银行卡号");
            return;
        }
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShort("请填写账号所属人");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("sms_code",code);
        params.put("type",account_type);
        params.put("openid",openId);
        params.put("account", myAccount);
        params.put("name", name);
        params.put("mobile",mobile);

        OkGo.<LazyResponse<Void>>post("https://api.example//Api/UserApi/editUserAccount")
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {

                        if(mView !=null){

                            // addSuccess fires only on status 1, but the server's info text is
                            // toasted in both cases, so a failure reason still reaches the user.
                            if (response.body().status == 1) {
                                mView.addSuccess();
                            }
                            ToastUtils.showShort(response.body().getInfo());

                        }

                    }
                });


    }

    @Override
    public void extractMoney(String money, String pwd, String id, String openid, String account_type) {

    }

    @Override
    public void deleteAccount(String id) {

        HttpParams params=new HttpParams();

        params.put("token",AccountUtils.getUserToken());
        params.put("id",id);

        OkGo.<LazyResponse<Void>>post("https://api.example//Api/UserApi/delAccount")
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {

                             if(mView !=null){
                                    mView.deleteSuccess();
                             }
                    }
                });

    }

    @Override
    public void getMessageCode(String mobile, int type) {

        // An empty mobile stops here with a prompt, and no code is requested.
        if(TextUtils.isEmpty(mobile)){

            ToastUtil.showToast("请输入手机号");
            return;

        }

        HttpParams params=new HttpParams();

        // No token is sent; the code request depends only on the mobile and type.
        params.put("mobile",mobile);
        params.put("type",type);

        OkGo.<LazyResponse<Void>>post("https://api.example//Api/PublicApi/smsCode")
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        if(mView !=null){
                            // On any status other than 1, the server's info text is shown and
                            // getCodeSucess is not called.
                            if (response.body().status == 1) {
                                mView.getCodeSucess();
                            } else {
                                ToastUtil.showToast(response.body().getInfo());
                            }
                        }
                    }
                });

    }
}
