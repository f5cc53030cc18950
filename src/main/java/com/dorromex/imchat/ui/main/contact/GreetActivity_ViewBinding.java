/*
 * Connects GreetActivity's annotated fields to its views and sends clicks on the back and save
 * views to onViewClicked. The constructor looks up each required view in the source, which
 * defaults to the window's decor view, and casts it to the field's type. unbind clears those
 * fields and listeners, and it can run only once.
 */
package com.dorromex.imchat.ui.main.contact;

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

public class GreetActivity_ViewBinding implements Unbinder {
  private GreetActivity target;

  private View imgBackView;
  private View tvRightBlueView;

  @UiThread
  public GreetActivity_ViewBinding(GreetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreetActivity_ViewBinding(final GreetActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing; the description names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back or save calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right_blue, "field 'tvRightBlue' and method 'onViewClicked'");
    target.tvRightBlue = Utils.castView(view, R.id.tv_right_blue, "field 'tvRightBlue'", TextView.class);
    tvRightBlueView = view;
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
    GreetActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.tvRightBlue = null;

    // Listeners are detached so the views no longer call back into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightBlueView.setOnClickListener(null);
    tvRightBlueView = null;
  }
}
