/*
 * Runs once per process before any screen. It keeps the Application in a static holder, then sets
 * up MMKV storage and the chat helper, in that order.
 */
package com.dorromex.imchat;

import android.app.Application;

import com.hyphenate.chatuidemo.DemoHelper;
import com.tencent.mmkv.MMKV;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        DemoHelper.getInstance().init(this);
    }
}
