/*
 * Connects GroupDetailActivity's fields and click handling to its layout. An id that is both a
 * field and clickable is found once, cast to the field's type, and given a debounced listener that
 * calls onViewClicked. Display-only ids are looked up as typed fields, and tv_qrcode gets a
 * listener without a field. unbind nulls every field and detaches the ten listeners so the view
 * tree no longer refers to the activity.
 */
package com.dorromex.imchat.ui.main.contact;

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

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.dorromex.imchat.R;
import com.dorromex.imchat.widget.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * One field per clicked view, held only so unbind can detach its listener.
   */
  private View imgBackView;
  private View ivGroupHeadView;
  private View llPermissionsView;
  private View btnCreateView;
  private View tvLookView;
  private View llNameView;
  private View tvFindView;
  private View tvManageView;
  private View rlNoticeView;
  private View tvQrcodeView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // The single-argument form roots the lookup at the activity window's decor view, so the
    // content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView; that same view object then receives
    // the click listener.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The grid and the two EaseSwitchButton fields below are plain typed lookups and get no
    // listener here.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_group_head, "field 'ivGroupHead' and method 'onViewClicked'");
    target.ivGroupHead = Utils.castView(view, R.id.iv_group_head, "field 'ivGroupHead'", RoundedImageView.class);
    ivGroupHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGroupHead = Utils.findRequiredViewAsType(source, R.id.ll_group_head, "field 'llGroupHead'", LinearLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.mswitch = Utils.findRequiredViewAsType(source, R.id.mswitch, "field 'mswitch'", EaseSwitchButton.class);
    target.pingbi_message = Utils.findRequiredViewAsType(source, R.id.pingbi_message, "field 'pingbi_message'", EaseSwitchButton.class);
    target.tvPermissions = Utils.findRequiredViewAsType(source, R.id.tv_permissions, "field 'tvPermissions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_permissions, "field 'llPermissions' and method 'onViewClicked'");
    target.llPermissions = Utils.castView(view, R.id.ll_permissions, "field 'llPermissions'", LinearLayout.class);
    llPermissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    // The id tv_look fills the field tvLoogk, so renaming either one means changing this line as
    // well as the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLoogk' and method 'onViewClicked'");
    target.tvLoogk = Utils.castView(view, R.id.tv_look, "field 'tvLoogk'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'll_name' and method 'onViewClicked'");
    target.ll_name = Utils.castView(view, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'onViewClicked'");
    target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
    tvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_manage fills the field TvManage, spelled with the capital letter the activity
    // declares.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'TvManage' and method 'onViewClicked'");
    target.TvManage = Utils.castView(view, R.id.tv_manage, "field 'TvManage'", TextView.class);
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", LinearLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_qrcode is looked up only for its click; no field receives it, so unbind only detaches its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "method 'onViewClicked'");
    tvQrcodeView = view;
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
    GroupDetailActivity target = this.target;
    // A second unbind throws; clearing target first keeps that check reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 19 view fields so the activity stops referring to views from this tree.
    target.imgBack = null;
    target.tvTitle = null;
    target.mGridView = null;
    target.ivGroupHead = null;
    target.llGroupHead = null;
    target.tvGroupName = null;
    target.mswitch = null;
    target.pingbi_message = null;
    target.tvPermissions = null;
    target.llPermissions = null;
    target.btnCreate = null;
    target.iv_1 = null;
    target.iv_3 = null;
    target.tvLoogk = null;
    target.tvAnnouncement = null;
    target.ll_name = null;
    target.tvFind = null;
    target.TvManage = null;
    target.rlNotice = null;

    // Detaching each listener drops the anonymous classes that captured the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivGroupHeadView.setOnClickListener(null);
    ivGroupHeadView = null;
    llPermissionsView.setOnClickListener(null);
    llPermissionsView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    tvFindView.setOnClickListener(null);
    tvFindView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    tvQrcodeView.setOnClickListener(null);
    tvQrcodeView = null;
  }
}
