/*
 * Shortcut for a form POST whose string reply goes to callback. Tagging with context lets OkGo
 * cancel requests by that tag.
 */
package com.dorromex.imchat.net;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

public class OkGoRequest {

    public static void post(String url, Context context, HttpParams params, StringCallback callback) {
        OkGo.<String>post(url).tag(context).params(params).execute(callback);
    }
}
