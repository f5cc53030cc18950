/*
 * Wires MineFragment's three display fields and six clickable menu views by id, routing every
 * click to the fragment's onClick, and unbind reverses both. Each clickable view is kept in its
 * own field so unbind can later detach its listener. The two-argument constructor needs the
 * fragment's inflated root as source.
 */
package com.dorromex.imchat.ui.main.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;
import com.dorromex.imchat.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View llMyInfoView;
  private View tvSettingView;
  private View layoutPayView;
  private View txtCollectView;
  private View txtPhotoView;
  private View txtExpressionView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused to hold each clickable view while its listener is attached.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
    // findRequiredView throws if the id is missing, so the layout must contain all six ids; the
    // description string names the method in that error.
    view = Utils.findRequiredView(source, R.id.llMyInfo, "method 'onClick'");
    llMyInfoView = view;
    // DebouncingOnClickListener ignores a click that follows another before clicks are re-enabled
    // on the main thread, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can reach it; every menu view calls the same
        // onClick, which switches on the view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay, "method 'onClick'");
    layoutPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_collect, "method 'onClick'");
    txtCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_photo, "method 'onClick'");
    txtPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_expression, "method 'onClick'");
    txtExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws; target is nulled first so the binding stops holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAccount = null;
    target.ivHeader = null;

    // Removing each listener drops its reference to the fragment, so views that outlive the
    // binding do not keep it alive.
    llMyInfoView.setOnClickListener(null);
    llMyInfoView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    layoutPayView.setOnClickListener(null);
    layoutPayView = null;
    txtCollectView.setOnClickListener(null);
    txtCollectView = null;
    txtPhotoView.setOnClickListener(null);
    txtPhotoView = null;
    txtExpressionView.setOnClickListener(null);
    txtExpressionView = null;
  }
}
