/*
 * Base for the app's screens. onCreate fixes the order of setup: the context, then a ready-made
 * progress dialog, then the subclass's layout, then its logic. It also offers title, back and
 * navigation helpers that subclasses call.
 */
package com.dorromex.imchat.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorromex.imchat.R;

/**
 * Screens set their layout in loadViewLayout(), then do their work in processLogic().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Built before loadViewLayout, so subclasses can show it from either hook.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        loadViewLayout();
        processLogic();
    }

    protected abstract void loadViewLayout();

    protected abstract void processLogic();

    /**
     * Needs a view with id tv_title in the current layout, so call it only after setContentView.
     */
    public void setActivityTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void back(View view) {
        finish();
    }

    public void jumpToActivityAndClearTop(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // CLEAR_TOP finishes the activities above an existing instance of cls in this task rather
        // than stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void jumpToActivityAndClearTask(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // NEW_TASK with CLEAR_TASK empties the whole task first, so cls becomes its only activity
        // and back no longer returns to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
