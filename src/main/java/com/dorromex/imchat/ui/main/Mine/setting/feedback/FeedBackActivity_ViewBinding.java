/*
 * Links FeedBackActivity's edtContent field to its layout view and sends btn_next clicks to
 * onViewClicked through a debouncing listener. The activity keeps no field for the button; only
 * this binding holds it. unbind clears the field and the listener once.
 */
package com.dorromex.imchat.ui.main.Mine.setting.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131755377;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    // The button is looked up only to attach the click listener, and this field keeps it so unbind
    // can remove that listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131755377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is set to null on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;

    view2131755377.setOnClickListener(null);
    view2131755377 = null;
  }
}
