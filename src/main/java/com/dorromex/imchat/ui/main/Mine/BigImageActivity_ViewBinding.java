/*
 * Assigns BigImageActivity's image field from the view with id iv_qrcode and nulls it on unbind;
 * without a given source the window's decor view is searched.
 */
package com.dorromex.imchat.ui.main.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  @UiThread
  public BigImageActivity_ViewBinding(BigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImageActivity_ViewBinding(BigImageActivity target, View source) {
    this.target = target;

    // Throws if iv_qrcode is absent or is not an ImageView.
    target.vImageWatcher = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'vImageWatcher'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageActivity target = this.target;
    // A second unbind throws; target is cleared first so the activity is no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImageWatcher = null;
  }
}
