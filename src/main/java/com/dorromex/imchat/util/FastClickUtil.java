package com.dorromex.imchat.util;

public class FastClickUtil {
    private static long lastClickTime;

    /**
     * True for a click within a second of the one before.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 1000;
        lastClickTime = time;
        return fast;
    }
}
