/*
 * Wires RedActivity's views to its fields and click handler through ButterKnife. The constructor
 * looks up each view by resource id under a root view and casts it into the activity's field. It
 * gives five views a debounced click listener, and each listener calls the same
 * onViewClicked(View), so the activity tells the taps apart by the view passed in. Views with
 * listeners are also kept here so unbind can detach them; unbind must follow construction and may
 * run only once.
 */
package com.dorromex.imchat.ui.main.contact.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;
import com.dorromex.imchat.widget.AmountEditText;

/**
 * Holds the bound activity until unbind clears it; a null target marks the binding as released.
 */
public class RedActivity_ViewBinding implements Unbinder {
    private RedActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View rlYuView;
    private View rlAlipayView;
    private View rlWechatView;
    private View imgBackView;
    private View btn1View;

    @UiThread
    public RedActivity_ViewBinding(RedActivity target) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's content once its layout is set.
        this(target, target.getWindow().getDecorView())
        ;
    }

    @UiThread
    public RedActivity_ViewBinding(final RedActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException quoting the field description if the id is
        // absent or the view has the wrong type. A layout change that drops or retypes one of
        // these views therefore fails at bind time rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", AmountEditText.class);
        target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
        target.tvYu = Utils.findRequiredViewAsType(source, R.id.tv_yu, "field 'tvYu'", TextView.class);
        target.cbYe = Utils.findRequiredViewAsType(source, R.id.cb_ye, "field 'cbYe'", CheckBox.class);
        View view;
        // The row view is both stored in its field and given the listener, so onViewClicked
        // receives the row itself as its argument.
        view = Utils.findRequiredView(source, R.id.rl_yu, "field 'rlYu' and method 'onViewClicked'");
        target.rlYu = Utils.castView(view, R.id.rl_yu, "field 'rlYu'", RelativeLayout.class);
        rlYuView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled, so a quick double tap yields one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        rlAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        rlWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRedCount = Utils.findRequiredViewAsType(source, R.id.ll_red_count, "field 'llRedCount'", LinearLayout.class);
        target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
        // img_back and btn_1 are bound only as click sources; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
        btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedActivity target = this.target;
        // A second unbind fails fast here instead of touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPrice = null;
        target.etContext = null;
        target.tvYu = null;
        target.cbYe = null;
        target.rlYu = null;
        target.cbAlipay = null;
        target.rlAlipay = null;
        target.cbWechat = null;
        target.rlWechat = null;
        target.llRedCount = null;
        target.et_count = null;

        // Listeners are removed as well as fields cleared, because each anonymous listener holds
        // the activity and would keep it reachable through any view that outlives it.
        rlYuView.setOnClickListener(null);
        rlYuView = null;
        rlAlipayView.setOnClickListener(null);
        rlAlipayView = null;
        rlWechatView.setOnClickListener(null);
        rlWechatView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        btn1View.setOnClickListener(null);
        btn1View = null;
    }
}
