/*
 * Connects GroupAdminActivity to its layout tree. It looks up five views into the activity's
 * fields and gives each of seven clickable ids a listener that calls onViewClicked.
 * ButterKnife.bind in loadViewLayout creates this object, and unbind reverses every assignment.
 */
package com.dorromex.imchat.ui.main.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class GroupAdminActivity_ViewBinding implements Unbinder {
  private GroupAdminActivity target;

  /**
   * Clickable views are kept in fields only so that unbind can detach their listeners.
   */
  private View rlGroupMsgView;
  private View rlJinyanView;
  private View rlGroupMemView;
  private View tvAdminView;
  private View tvSpecifyView;
  private View tvCopyView;
  private View tvOwnerView;

  @UiThread
  public GroupAdminActivity_ViewBinding(GroupAdminActivity target) {
    // The lookup uses the window's decor view as its root, so setContentView must already have
    // placed these ids in the tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAdminActivity_ViewBinding(final GroupAdminActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.iv_jinyan = Utils.findRequiredViewAsType(source, R.id.iv_jinyan, "field 'iv_jinyan'", ImageView.class);
    target.ivMem = Utils.findRequiredViewAsType(source, R.id.iv_mem, "field 'ivMem'", ImageView.class);
    target.tvRightBlue = Utils.findRequiredViewAsType(source, R.id.tv_right_blue, "field 'tvRightBlue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_msg, "method 'onViewClicked'");
    rlGroupMsgView = view;
    // The debouncing listener drops further clicks until the first has been handled, so one quick
    // double tap cannot flip a switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jinyan, "method 'onViewClicked'");
    rlJinyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_mem, "method 'onViewClicked'");
    rlGroupMemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admin, "method 'onViewClicked'");
    tvAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_specify is routed to onViewClicked in the same way as the other clickable ids.
    view = Utils.findRequiredView(source, R.id.tv_specify, "method 'onViewClicked'");
    tvSpecifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owner, "method 'onViewClicked'");
    tvOwnerView = view;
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
    GroupAdminActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already null. target is
    // cleared first so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMsg = null;
    target.iv_jinyan = null;
    target.ivMem = null;
    target.tvRightBlue = null;

    // Removing the listeners releases the anonymous classes that captured the activity.
    rlGroupMsgView.setOnClickListener(null);
    rlGroupMsgView = null;
    rlJinyanView.setOnClickListener(null);
    rlJinyanView = null;
    rlGroupMemView.setOnClickListener(null);
    rlGroupMemView = null;
    tvAdminView.setOnClickListener(null);
    tvAdminView = null;
    tvSpecifyView.setOnClickListener(null);
    tvSpecifyView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvOwnerView.setOnClickListener(null);
    tvOwnerView = null;
  }
}
