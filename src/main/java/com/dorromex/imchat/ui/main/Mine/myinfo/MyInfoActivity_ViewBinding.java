/*
 * Connects MyInfoActivity's view fields and click handling to its layout: the constructor looks up
 * each required view under a root view, stores it on the activity, and routes clicks from six
 * views to the activity's OnClick method; unbind later reverses both. The view2131755... fields
 * keep the clickable views so their listeners can be removed even where the activity has no field
 * of its own for them. unbind may run once per binding, since it clears target first and a second
 * call finds it null.
 */
package com.dorromex.imchat.ui.main.Mine.myinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    private View view2131755487;
    private View view2131755495;
    private View view2131755488;
    private View view2131755491;
    private View view2131755493;
    private View view2131755490;

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Uses the window's decor view as the search root, so every id must be reachable from the
        // activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired... call throws an exception naming the quoted field when the id is
        // missing or has another view type, so a layout change that drops one of these views fails
        // at binding time instead of later.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.tv_qcode = Utils.findRequiredViewAsType(source, R.id.tv_qcode, "field 'tv_qcode'", TextView.class);
        // ivHeader is both stored on the activity and made clickable; the same View is kept in
        // view2131755487 so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'OnClick'");
        target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", RoundedImageView.class);
        view2131755487 = view;
        // The debouncing listener drops a rapid repeat click, so a double tap reaches OnClick
        // once; OnClick has to tell the six sources apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_sign, "field 'layout_sign' and method 'OnClick'");
        target.layout_sign = Utils.castView(view, R.id.layout_sign, "field 'layout_sign'", LinearLayout.class);
        view2131755495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        // From here on the views are only clickable: the activity has no fields for layout_nick,
        // layout_sex, layout_address or layout_qcode, so these stored references are the only
        // handles kept on them.
        view = Utils.findRequiredView(source, R.id.layout_nick, "method 'OnClick'");
        view2131755488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sex, "method 'OnClick'");
        view2131755491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address, "method 'OnClick'");
        view2131755493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qcode, "method 'OnClick'");
        view2131755490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInfoActivity target = this.target;
        // Because target is cleared before anything else, a repeat unbind stops at this check
        // instead of touching views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_sign = null;
        target.tv_qcode = null;
        target.ivHeader = null;
        target.tvSex = null;
        target.tv_address = null;
        target.layout_sign = null;
        target.mainLayout = null;

        // Removing the listeners stops these views from calling back into an activity whose
        // bindings are gone.
        view2131755487.setOnClickListener(null);
        view2131755487 = null;
        view2131755495.setOnClickListener(null);
        view2131755495 = null;
        view2131755488.setOnClickListener(null);
        view2131755488 = null;
        view2131755491.setOnClickListener(null);
        view2131755491 = null;
        view2131755493.setOnClickListener(null);
        view2131755493 = null;
        view2131755490.setOnClickListener(null);
        view2131755490 = null;
    }
}
