/*
 * Assigns AreaCodeActivity's RecyclerView field from its view tree and clears it on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.dorromex.imchat.ui.areacode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class AreaCodeActivity_ViewBinding implements Unbinder {
  private AreaCodeActivity target;

  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view found is not a RecyclerView.
    target.areaCodeRecycle = Utils.findRequiredViewAsType(source, R.id.area_code_recycle, "field 'areaCodeRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaCodeActivity target = this.target;
    // A second unbind throws; target is nulled first so the binding stops referencing the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaCodeRecycle = null;
  }
}
