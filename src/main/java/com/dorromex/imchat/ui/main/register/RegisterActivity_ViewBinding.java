/*
 * Assigns RegisterActivity's phone field and area label, routes clicks on the SMS-code button and
 * the area row to its OnClick method, and undoes all of this on unbind. The two clickable views
 * are kept in fields so that unbind can remove their listeners. DebouncingOnClickListener
 * suppresses back-to-back clicks, so rapid taps on the code button do not send several SMS
 * requests.
 */
package com.dorromex.imchat.ui.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnCodeView;
  private View rlCheckAreaView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", EditText.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'areaName'", TextView.class);
    View view;
    // Both views reuse one local variable. Each listener passes the clicked view along, so OnClick
    // can branch on its id.
    view = Utils.findRequiredView(source, R.id.btn_code, "method 'OnClick'");
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_area, "method 'OnClick'");
    rlCheckAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Target is nulled on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_usertel = null;
    target.areaName = null;

    // Removing the listeners means the views no longer hold callbacks into the activity after
    // unbind.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    rlCheckAreaView.setOnClickListener(null);
    rlCheckAreaView = null;
  }
}
