/*
 * Binds AddAccountActivity's fields to views found under a root view and routes clicks on
 * tv_getCode and submit_tv to onViewClicked; unbind clears the fields and detaches both listeners.
 * The two view2131755... fields exist only to reach those listeners again in unbind, which may run
 * once because it nulls target and throws on a repeat call.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class AddAccountActivity_ViewBinding implements Unbinder {
    private AddAccountActivity target;

    private View view2131755290;
    private View view2131755293;

    @UiThread
    public AddAccountActivity_ViewBinding(AddAccountActivity target) {
        // The window's decor view serves as root, so every id must be reachable from the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
        this.target = target;

        View view;
        target.phoneTipTv = Utils.findRequiredViewAsType(source, R.id.phone_tip_tv, "field 'phoneTipTv'", TextView.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
        // tv_getCode is both the countdown display and a click source, so it is cast into the
        // field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
        view2131755290 = view;
        // Clicks pass through a debouncing listener that drops rapid repeats, so a double tap on
        // the code button calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edAccountNum = Utils.findRequiredViewAsType(source, R.id.ed_account_num, "field 'edAccountNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
        target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
        view2131755293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ed_user_name = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'ed_user_name'", EditText.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.ll_phone_tip = Utils.findRequiredViewAsType(source, R.id.ll_phone_tip, "field 'll_phone_tip'", LinearLayout.class);
        // etMobileView is bound whether or not it is shown, since processLogic decides its
        // visibility after binding.
        target.etMobileView = Utils.findRequiredViewAsType(source, R.id.et_mobile_num, "field 'etMobileView'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAccountActivity target = this.target;
        // A repeat unbind reaches this check because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTipTv = null;
        target.edtCode = null;
        target.tvGetCode = null;
        target.edAccountNum = null;
        target.submitTv = null;
        target.ed_user_name = null;
        target.tv_right = null;
        target.ll_phone_tip = null;
        target.etMobileView = null;

        view2131755290.setOnClickListener(null);
        view2131755290 = null;
        view2131755293.setOnClickListener(null);
        view2131755293 = null;
    }
}
