/*
 * Withdrawal requests for a view given at construction. The two account list queries share
 * loadAccounts and differ only in the type filter and in which view callback receives the list.
 * bill_cash posts the withdrawal behind a progress dialog and reports success through succeed.
 * Each request carries the saved token.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.content.Context;

import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class WithdrawalPresenter {
    /**
     * Set once in the constructor and never cleared.
     */
    WithdrawalContract.View mView;
    Context context;

    public WithdrawalPresenter(Context context, WithdrawalContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    /** All of the user's accounts, for refreshData. */
    public void getMineData() {
        loadAccounts(0, false);
    }

    /** The accounts of the given type (2 = bank cards), for getListSuccess. */
    public void getAccountList(int type) {
        loadAccounts(type, true);
    }

    private void loadAccounts(int type, final boolean forList) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // Type 0 means no filter: the parameter is left out, so getMineData asks for all accounts.
        if (type != 0) {
            params.put("type", type);
        }
        OkGo.<LazyResponse<List<ExtractAccountBean>>>post(UrlUtils.list_account)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<ExtractAccountBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<ExtractAccountBean>>> response) {
                        // Passes the list on without looking at status or info; forList picks
                        // which callback gets it.
                        List<ExtractAccountBean> data = response.body().getResult();
                        if (forList) {
                            mView.getListSuccess(data);
                        } else {
                            mView.refreshData(data);
                        }
                    }
                });
    }

    /**
     * Sends the amount, account id and pay password as given. The server's info is toasted, and
     * only status 1 calls succeed.
     */
    public void bill_cash(String money, String accountId, String payPassword) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("money", money);
        params.put("account_id", accountId);
        params.put("pay_pwd", payPassword);
        OkGo.<LazyResponse<Void>>post(UrlUtils.bill_cash)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        ToastUtil.showToast(response.body().getInfo());
                        if (response.body().status == 1) {
                            mView.succeed();
                        }
                    }
                });
    }
}
