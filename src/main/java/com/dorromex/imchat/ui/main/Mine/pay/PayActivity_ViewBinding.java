/*
 * Connects PayActivity to its layout: it looks up tv_money_count and the five clickable views
 * under the given root, and forwards each click to target.onClick. It wraps each listener in a
 * DebouncingOnClickListener so that rapid repeated taps collapse into one. The clicked views are
 * kept in fields so unbind can detach their listeners and drop the references. Only one unbind is
 * allowed; a second call throws IllegalStateException.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View txtZhangdanView;

  private View txtBankcardView;

  private View layoutMoneyView;

  private View tvRedbagView;

  private View tvPwdView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so every bound id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing from the root, and the exception message names the
    // field or method being bound.
    target.tv_money_count = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tv_money_count'", TextView.class);
    // The same local view variable is reused for each clickable view; its field copy is what
    // unbind uses later.
    view = Utils.findRequiredView(source, R.id.txt_zhangdan, "method 'onClick'");
    txtZhangdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_bankcard, "method 'onClick'");
    txtBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_money, "method 'onClick'");
    layoutMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redbag, "method 'onClick'");
    tvRedbagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onClick'");
    tvPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // The null target marks bindings that are already cleared, which makes a repeated unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money_count = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // forwarding lambda.
    txtZhangdanView.setOnClickListener(null);
    txtZhangdanView = null;
    txtBankcardView.setOnClickListener(null);
    txtBankcardView = null;
    layoutMoneyView.setOnClickListener(null);
    layoutMoneyView = null;
    tvRedbagView.setOnClickListener(null);
    tvRedbagView = null;
    tvPwdView.setOnClickListener(null);
    tvPwdView = null;
  }
}
