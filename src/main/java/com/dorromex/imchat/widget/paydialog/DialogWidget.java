/*
 * Wraps a Dialog with no title and a transparent window background, so the given view supplies all
 * the look. show and dismiss pass straight to the dialog.
 */
package com.dorromex.imchat.widget.paydialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog at the bottom of the screen, as wide as it, holding the given view.
 */
public class DialogWidget {
    private final Dialog dialog;

    public DialogWidget(Activity activity, View view) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Window layout is set after setContentView: the window is pinned to the bottom at full
        // screen width, with the view's own height.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
