/*
 * Connects the proof upload screen to its layout: it stores two images, two labels, a layout and
 * the upload button in the activity's fields. Clicks on the add image, the sample image and the
 * upload button go to the activity's onViewClicked. unbind clears the fields and listeners; a
 * second call throws.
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

public class UploadPayProofActivity_ViewBinding implements Unbinder {
  private UploadPayProofActivity target;

  private View ivAddView;

  private View ivShiliView;

  private View uploadView;

  @UiThread
  public UploadPayProofActivity_ViewBinding(UploadPayProofActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPayProofActivity_ViewBinding(final UploadPayProofActivity target, View source) {
    this.target = target;

    View view;
    // Missing or wrongly typed views throw, with the quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // Repeat clicks in quick succession are dropped, so one tap opens one picker or starts one
    // upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two views are stored without a listener, matching the activity's @OnClick list, which
    // names only the add image, the sample image and the upload button.
    target.tvWexin = Utils.findRequiredViewAsType(source, R.id.tv_wexin, "field 'tvWexin'", TextView.class);
    target.layoutChoosewx = Utils.findRequiredViewAsType(source, R.id.layout_choosewx, "field 'layoutChoosewx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shili, "field 'ivShili' and method 'onViewClicked'");
    target.ivShili = Utils.castView(view, R.id.iv_shili, "field 'ivShili'", ImageView.class);
    ivShiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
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
    UploadPayProofActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
    target.tvWexin = null;
    target.layoutChoosewx = null;
    target.ivShili = null;
    target.tvZhifubao = null;
    target.btnUplode = null;

    // Listeners are removed after the fields are cleared, so neither the views nor this binding
    // keep the activity reachable.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivShiliView.setOnClickListener(null);
    ivShiliView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
