/*
 * Connects SetUserInfoActivity to its layout. For each of six ids it finds the view in the source
 * tree, casts it into the matching field of the activity and sets a debounced click listener that
 * forwards to onViewClicked. The views are also kept in its own fields, so unbind can detach those
 * listeners after the activity's fields are nulled. unbind works once; a second call throws.
 */
package com.dorromex.imchat.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dorromex.imchat.R;

public class SetUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already gone.
     */
    private SetUserInfoActivity target;

    /**
     * Kept apart from the activity's fields so the listeners can still be removed after those
     * fields are nulled.
     */
    private View llSetMarkView;
    private View switchNotHeSeeView;
    private View switchNotSeeHimView;
    private View switchJionBlackListView;
    private View llTousuView;
    private View btnDeleteFriendView;

    @UiThread
    public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
        // Binds against the window's decor view, so the content view must already be set, which
        // loadViewLayout does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description text names the field and method in the error raised when the id is not
        // in the layout; castView checks that the view has the expected class.
        view = Utils.findRequiredView(source, R.id.ll_set_mark, "field 'llSetMark' and method 'onViewClicked'");
        target.llSetMark = Utils.castView(view, R.id.ll_set_mark, "field 'llSetMark'", LinearLayout.class);
        llSetMarkView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same steps repeat for each id. All six listeners call the one onViewClicked, which
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.switch_not_he_see, "field 'switchNotHeSee' and method 'onViewClicked'");
        target.switchNotHeSee = Utils.castView(view, R.id.switch_not_he_see, "field 'switchNotHeSee'", EaseSwitchButton.class);
        switchNotHeSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_not_see_him, "field 'switchNotSeeHim' and method 'onViewClicked'");
        target.switchNotSeeHim = Utils.castView(view, R.id.switch_not_see_him, "field 'switchNotSeeHim'", EaseSwitchButton.class);
        switchNotSeeHimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_jion_black_list, "field 'switchJionBlackList' and method 'onViewClicked'");
        target.switchJionBlackList = Utils.castView(view, R.id.switch_jion_black_list, "field 'switchJionBlackList'", EaseSwitchButton.class);
        switchJionBlackListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tousu, "field 'llTousu' and method 'onViewClicked'");
        target.llTousu = Utils.castView(view, R.id.ll_tousu, "field 'llTousu'", LinearLayout.class);
        llTousuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_friend, "field 'btnDeleteFriend' and method 'onViewClicked'");
        target.btnDeleteFriend = Utils.castView(view, R.id.btn_delete_friend, "field 'btnDeleteFriend'", TextView.class);
        btnDeleteFriendView = view;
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
        SetUserInfoActivity target = this.target;
        // Stops a second unbind from running on the view fields that were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the check above trips on any later call.
        this.target = null;

        // Nulling these drops the activity's references to the views. The listeners are then
        // removed from the views themselves, so no click can reach the target after unbind.
        target.llSetMark = null;
        target.switchNotHeSee = null;
        target.switchNotSeeHim = null;
        target.switchJionBlackList = null;
        target.llTousu = null;
        target.btnDeleteFriend = null;

        llSetMarkView.setOnClickListener(null);
        llSetMarkView = null;
        switchNotHeSeeView.setOnClickListener(null);
        switchNotHeSeeView = null;
        switchNotSeeHimView.setOnClickListener(null);
        switchNotSeeHimView = null;
        switchJionBlackListView.setOnClickListener(null);
        switchJionBlackListView = null;
        llTousuView.setOnClickListener(null);
        llTousuView = null;
        btnDeleteFriendView.setOnClickListener(null);
        btnDeleteFriendView = null;
    }
}
