/*
 * Connects RedInfoActivity's back button, title, refresh layout and list to the activity's fields
 * through ButterKnife. Back-button clicks go through a debounced listener to the no-argument
 * onViewClicked. unbind clears those fields and detaches the listener, and a second unbind call
 * throws.
 */
package com.dorromex.imchat.ui.main.contact.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedInfoActivity_ViewBinding implements Unbinder {
    private RedInfoActivity target;

    /**
     * Held only so unbind can remove the back button's click listener.
     */
    private View imgBackView;

    @UiThread
    public RedInfoActivity_ViewBinding(RedInfoActivity target) {
        this(target, target.getWindow().getDecorView())
        ;
    }

    @UiThread
    public RedInfoActivity_ViewBinding(final RedInfoActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the imgBack field and the listener. An img_back that is missing
        // or is not an ImageView throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
