/*
 * Shows a short toast of any CharSequence through MyApplication's context.
 */
package com.dorromex.imchat.util.utilcode;

import android.widget.Toast;

import com.dorromex.imchat.MyApplication;

public class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
