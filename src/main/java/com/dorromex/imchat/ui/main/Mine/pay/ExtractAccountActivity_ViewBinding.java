/*
 * Attaches ExtractAccountActivity's header, list and refresh views from a root view and routes
 * clicks on the back and right header areas to onViewClicked; unbind clears those fields and
 * detaches both listeners. It may run once only: target is nulled first and a repeat call throws.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;
import com.dorromex.imchat.widget.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExtractAccountActivity_ViewBinding implements Unbinder {
    private ExtractAccountActivity target;

    private View view2131755370;
    private View view2131755372;

    @UiThread
    public ExtractAccountActivity_ViewBinding(ExtractAccountActivity target) {
        // Uses the decor view as root, so all ids must be reachable from the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtractAccountActivity_ViewBinding(final ExtractAccountActivity target, View source) {
        this.target = target;

        View view;
        // headBackLy and rightBtnLy are both fields and click sources; their views are kept in
        // view2131755370 and view2131755372 only so unbind can remove the listeners.
        view = Utils.findRequiredView(source, R.id.head_back_ly, "field 'headBackLy' and method 'onViewClicked'");
        target.headBackLy = Utils.castView(view, R.id.head_back_ly, "field 'headBackLy'", LinearLayout.class);
        view2131755370 = view;
        // The debouncing listener drops a rapid repeat, so a double tap on the right area starts
        // AddAccountActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_btn_ly, "field 'rightBtnLy' and method 'onViewClicked'");
        target.rightBtnLy = Utils.castView(view, R.id.right_btn_ly, "field 'rightBtnLy'", LinearLayout.class);
        view2131755372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Throws an exception naming the field if the layout lacks a view of that id or type.
        target.account_recycle = Utils.findRequiredViewAsType(source, R.id.account_recycle, "field 'account_recycle'", SlideRecyclerView.class);
        target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtractAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headBackLy = null;
        target.headTitleTv = null;
        target.rightBtnLy = null;
        target.account_recycle = null;
        target.smartRefreshView = null;

        // Detaching stops clicks from reaching the activity after unbind.
        view2131755370.setOnClickListener(null);
        view2131755370 = null;
        view2131755372.setOnClickListener(null);
        view2131755372 = null;
    }
}
