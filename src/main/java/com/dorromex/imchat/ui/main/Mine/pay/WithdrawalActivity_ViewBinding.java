/*
 * ButterKnife binder for WithdrawalActivity. The constructor looks up each required view in the
 * source tree, casts it into the activity's field, and wires three clickable views to
 * onViewClicked; unbind reverses all of it. It must be built after the activity's layout is set,
 * since a missing id throws, and unbind may run only once.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
    private WithdrawalActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View imgBackView;
    private View ivRightView;
    private View submitView;

    @UiThread
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        // Binds against the window's decor view, so the whole layout of the activity is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, using this description to name the field
        // and method in the error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first has been
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click binding are looked up and cast in a single call.
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tv_pwd'", TextView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.accountRecycle = Utils.findRequiredViewAsType(source, R.id.account_recycle, "field 'accountRecycle'", RecyclerView.class);
        target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalActivity target = this.target;
        // Clearing target first makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views of the destroyed layout.
        target.imgBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.etPrice = null;
        target.tv_pwd = null;
        target.tv_describe = null;
        target.tv_money = null;
        target.submit = null;
        target.accountRecycle = null;
        target.tv_yue = null;

        // The listeners hold the target, so removing them breaks that link from the views.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
