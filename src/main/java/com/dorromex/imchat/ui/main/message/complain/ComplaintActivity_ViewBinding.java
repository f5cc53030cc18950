/*
 * ButterKnife binding for ComplaintActivity. It finds the four views by id and assigns them to the
 * activity's fields. It routes clicks on image and ll_send to onViewClicked through debouncing
 * listeners. unbind undoes all of this once.
 */
package com.dorromex.imchat.ui.main.message.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View viewImage;
  private View viewLlSend;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    // image serves both as a field and as a click source. The raw view is kept so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_send gets only a click listener and is never stored in an activity field.
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onViewClicked'");
    viewLlSend = view;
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
    ComplaintActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_back = null;
    target.et_content = null;
    target.image = null;

    // Clearing the listeners stops the views from keeping this binding, and through it the
    // activity, reachable.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewLlSend.setOnClickListener(null);
    viewLlSend = null;
  }
}
