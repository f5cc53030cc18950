/* Stand-in for the Aliyun OSS Android SDK's OSSLog: logs to logcat once enabled. */
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void logD(String message) {
        if (enabled) Log.d("OSS", message);
    }

    public static void logE(String message) {
        if (enabled) Log.e("OSS", message);
    }
}
