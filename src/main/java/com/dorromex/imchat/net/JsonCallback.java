/*
 * OkGo callback base that shows an optional progress dialog from onStart until onFinish. It parses
 * the response body with fastjson into the type argument of the concrete subclass.
 */
package com.dorromex.imchat.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns the body into the type given to the anonymous subclass; with showDialog, a loading
 * dialog stays up while the request runs.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private ProgressDialog dialog;

    /**
     * With no dialog, onStart and onFinish do nothing.
     */
    public JsonCallback() {
    }

    public JsonCallback(Context context, boolean showDialog) {
        // The dialog is built only for an Activity context; any other context silently gets none,
        // even with showDialog true.
        if (showDialog && context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("请求网络中...");
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Reads T from the generic superclass. This works only when the callback is a subclass
        // with a concrete type argument: for example, new
        // JsonCallback<LazyResponse<MineBean>>(){...} yields LazyResponse<MineBean>.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(response.body().string(), type);
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
