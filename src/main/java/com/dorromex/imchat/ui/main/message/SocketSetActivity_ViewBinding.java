/*
 * Connects SocketSetActivity to its layout. The two switch images are bound by id and type only,
 * while the two rows are bound and also get debounced click listeners that call onViewClicked.
 * unbind nulls the four fields and removes both listeners, and it throws if the bindings are
 * already cleared.
 */
package com.dorromex.imchat.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class SocketSetActivity_ViewBinding implements Unbinder {
    private SocketSetActivity target;

    /**
     * Only the clickable rows are kept here. The images have no listener, so unbind just nulls
     * them in the activity.
     */
    private View rlOpenMsgSendView;
    private View rlRedMsgReadView;

    @UiThread
    public SocketSetActivity_ViewBinding(SocketSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SocketSetActivity_ViewBinding(final SocketSetActivity target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one step, raising an error with this description if the id is missing
        // or the view has another type.
        target.ivMsgSendSwitch = Utils.findRequiredViewAsType(source, R.id.iv_msg_send_switch, "field 'ivMsgSendSwitch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_open_msg_send, "field 'rlOpenMsgSend' and method 'onViewClicked'");
        target.rlOpenMsgSend = Utils.castView(view, R.id.rl_open_msg_send, "field 'rlOpenMsgSend'", RelativeLayout.class);
        rlOpenMsgSendView = view;
        // The listener is on the row, so a tap anywhere on it, not only on the image, toggles the
        // setting.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRedMsgSwitch = Utils.findRequiredViewAsType(source, R.id.iv_red_msg_switch, "field 'ivRedMsgSwitch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_red_msg_read, "field 'rlRedMsgRead' and method 'onViewClicked'");
        target.rlRedMsgRead = Utils.castView(view, R.id.rl_red_msg_read, "field 'rlRedMsgRead'", RelativeLayout.class);
        rlRedMsgReadView = view;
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
        SocketSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views, so a repeated unbind hits the check above.
        this.target = null;

        target.ivMsgSendSwitch = null;
        target.rlOpenMsgSend = null;
        target.ivRedMsgSwitch = null;
        target.rlRedMsgRead = null;

        rlOpenMsgSendView.setOnClickListener(null);
        rlOpenMsgSendView = null;
        rlRedMsgReadView.setOnClickListener(null);
        rlRedMsgReadView = null;
    }
}
