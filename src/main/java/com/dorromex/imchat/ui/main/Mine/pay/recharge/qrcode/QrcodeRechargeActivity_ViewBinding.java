/*
 * Connects the recharge activity to its layout: it looks up two icon/label pairs, the two choice
 * layouts and the upload button, stores each in the activity's fields, and routes clicks on the
 * three clickable views to the activity's onViewClicked. The constructor must run after the
 * activity's content view is set. unbind reverses this, so the activity stops holding views and
 * the views stop calling the activity.
 */
package com.dorromex.imchat.ui.main.Mine.pay.recharge.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class QrcodeRechargeActivity_ViewBinding implements Unbinder {
  private QrcodeRechargeActivity target;

  /**
   * The clickable views are also kept here, because unbind must remove their listeners after the
   * activity's fields have been cleared.
   */
  private View wxChooseView;

  private View zfbChooseView;

  private View uploadView;

  @UiThread
  public QrcodeRechargeActivity_ViewBinding(QrcodeRechargeActivity target) {
    // Searches the whole window's decor view, so every id below must be somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeRechargeActivity_ViewBinding(final QrcodeRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView; the quoted text names the field
    // in that error message.
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.tvWexin = Utils.findRequiredViewAsType(source, R.id.tv_wexin, "field 'tvWexin'", TextView.class);
    // The view is looked up once and then cast, so the same instance is both stored in the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_choosewx, "field 'layoutChoosewx' and method 'onViewClicked'");
    target.layoutChoosewx = Utils.castView(view, R.id.layout_choosewx, "field 'layoutChoosewx'", LinearLayout.class);
    wxChooseView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method, which must use the clicked view's id to tell
        // the choices and the upload button apart.
        target.onViewClicked(clickedView);
      }
    });
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_choosezfb, "field 'layoutChoosezfb' and method 'onViewClicked'");
    target.layoutChoosezfb = Utils.castView(view, R.id.layout_choosezfb, "field 'layoutChoosezfb'", LinearLayout.class);
    zfbChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_uplode, "field 'btnUplode' and method 'onViewClicked'");
    target.btnUplode = Utils.castView(view, R.id.btn_uplode, "field 'btnUplode'", Button.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeRechargeActivity target = this.target;
    // A second unbind call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWx = null;
    target.tvWexin = null;
    target.layoutChoosewx = null;
    target.ivZfb = null;
    target.tvZhifubao = null;
    target.layoutChoosezfb = null;
    target.btnUplode = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    wxChooseView.setOnClickListener(null);
    wxChooseView = null;
    zfbChooseView.setOnClickListener(null);
    zfbChooseView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
