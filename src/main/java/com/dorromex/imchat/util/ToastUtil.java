/*
 * Shows a short toast through MyApplication's context, so callers need no Context of their own.
 */
package com.dorromex.imchat.util;

import android.widget.Toast;

import com.dorromex.imchat.MyApplication;

public class ToastUtil {

    public static void showToast(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
