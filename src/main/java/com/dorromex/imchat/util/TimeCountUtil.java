package com.dorromex.imchat.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the button after a code was sent; the button is disabled until the end.
 */
public class TimeCountUtil extends CountDownTimer {
    private final Activity activity;
    private final Button button;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) {
            return;
        }
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
