/* Stand-in for OkGo 3's PostRequest: a form POST of HttpParams through OkHttp. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> extends com.lzy.okgo.request.base.Request<T, PostRequest<T>> {
    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(HttpParams httpParams) {
        params.putAll(httpParams);
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        final Request request = new Request.Builder().url(url.trim()).tag(tag).post(form.build()).build();
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(PostRequest.this);
            }
        });
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    // Every code outside 2xx fails here, whereas OkGo reports an error only for
                    // 404 and 5xx codes and passes the other codes to convertResponse.
                    if (!rawResponse.isSuccessful()) {
                        throw new IOException("HTTP " + rawResponse.code());
                    }
                    response = Response.success(callback.convertResponse(rawResponse));
                } catch (Throwable e) {
                    response = Response.error(e);
                } finally {
                    rawResponse.close();
                }
                deliver(callback, response);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
