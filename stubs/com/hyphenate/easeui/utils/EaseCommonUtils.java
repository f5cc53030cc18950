/* Stand-in for EaseUI's common helpers. */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.util.NetUtils;

public class EaseCommonUtils {
    public static boolean isNetWorkConnected(Context context) {
        return NetUtils.hasNetwork(context);
    }
}
