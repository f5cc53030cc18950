/*
 * Converts dp to whole pixels by system density, rounded: 10dp at density 2.75 gives 28.
 */
package com.dorromex.imchat.util.utilcode;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
