/*
 * Assigns SocialInfoActivity's four annotated view fields by looking up their ids, and nulls them
 * again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument form accepts any root view. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time, and the quoted string names the field in that failure.
 */
package com.dorromex.imchat.ui.main.message.social;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class SocialInfoActivity_ViewBinding implements Unbinder {
  private SocialInfoActivity target;

  @UiThread
  public SocialInfoActivity_ViewBinding(SocialInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialInfoActivity_ViewBinding(SocialInfoActivity target, View source) {
    this.target = target;

    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_resouse = Utils.findRequiredViewAsType(source, R.id.tv_resouse, "field 'tv_resouse'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.layoutCommentGroup = Utils.findRequiredViewAsType(source, R.id.layout_comment_group, "field 'layoutCommentGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialInfoActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sign = null;
    target.tv_resouse = null;
    target.tv_num = null;
    target.layoutCommentGroup = null;
  }
}
