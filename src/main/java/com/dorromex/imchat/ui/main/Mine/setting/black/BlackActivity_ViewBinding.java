/*
 * Binds BlackActivity's rv and mRefreshLayout fields to the views with ids rv and refreshLayout,
 * and clears both again in unbind. The one-argument constructor searches the activity's decor
 * view. findRequiredViewAsType throws if an id is missing or the view has the wrong type. unbind
 * works once; a second call throws IllegalStateException because target has been set to null.
 */
package com.dorromex.imchat.ui.main.Mine.setting.black;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackActivity_ViewBinding implements Unbinder {
  private BlackActivity target;

  @UiThread
  public BlackActivity_ViewBinding(BlackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackActivity_ViewBinding(BlackActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mRefreshLayout = null;
  }
}
