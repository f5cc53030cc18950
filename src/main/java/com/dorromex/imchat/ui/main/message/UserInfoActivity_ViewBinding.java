/*
 * Connects a UserInfoActivity to the views in its window using Butterknife. The constructor looks
 * up each required view by id and stores it in the activity's field. Clickable views also get a
 * debounced listener that forwards to the activity's single onViewClicked(View) method. unbind()
 * reverses this: it clears every activity field and removes the listeners. The constructor must
 * run after the activity's content view is set, and unbind() may run only once per binding. The
 * ten clickable views are also kept in this object's own fields, because unbind() needs them after
 * the activity's fields are cleared.
 */
package com.dorromex.imchat.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.imchat.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value is how unbind() detects that it
   * has already run.
   */
  private UserInfoActivity target;

  /**
   * Each of these fields holds one view that got a click listener, so unbind() can detach it.
   * Views bound without a listener have no field here.
   */
  private View imgBackView;
  private View userHeadView;
  private View setMarkView;
  private View friendCircleView;
  private View moreInfoView;
  private View sendMsgView;
  private View addToContractView;
  private View addToBlackView;
  private View tousuView;
  private View setMoreView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found. The content view must already be inflated, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view to carry the found view through the cast, the field store and
    // the listener setup.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and its
    // message names the field and method given in this description string.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a changed view type in the XML
    // fails here at bind time rather than later.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not run onViewClicked twice. Every clickable view calls the same method, which has to
    // tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and cast in one call and need no field in this
    // class.
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.ivUserGender = Utils.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'ivUserGender'", ImageView.class);
    target.tvUserQrcode = Utils.findRequiredViewAsType(source, R.id.tv_user_qrcode, "field 'tvUserQrcode'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_mark, "field 'llSetMark' and method 'onViewClicked'");
    target.llSetMark = Utils.castView(view, R.id.ll_set_mark, "field 'llSetMark'", LinearLayout.class);
    setMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.circleInfoRecycle = Utils.findRequiredViewAsType(source, R.id.circle_info_recycle, "field 'circleInfoRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_friend_circle, "field 'llFriendCircle' and method 'onViewClicked'");
    target.llFriendCircle = Utils.castView(view, R.id.ll_friend_circle, "field 'llFriendCircle'", LinearLayout.class);
    friendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_info, "field 'tvMoreInfo' and method 'onViewClicked'");
    // tvMoreInfo is bound as a LinearLayout, not a TextView, so the activity's field must be
    // declared with a type that a LinearLayout can be assigned to.
    target.tvMoreInfo = Utils.castView(view, R.id.tv_more_info, "field 'tvMoreInfo'", LinearLayout.class);
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_msg, "field 'llSendMsg' and method 'onViewClicked'");
    target.llSendMsg = Utils.castView(view, R.id.ll_send_msg, "field 'llSendMsg'", LinearLayout.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFriendInfo = Utils.findRequiredViewAsType(source, R.id.ll_friend_info, "field 'llFriendInfo'", LinearLayout.class);
    target.tvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'tvUserSignature'", TextView.class);
    target.tvSearchFrom = Utils.findRequiredViewAsType(source, R.id.tv_search_from, "field 'tvSearchFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_to_contract, "field 'btnAddToContract' and method 'onViewClicked'");
    target.btnAddToContract = Utils.castView(view, R.id.btn_add_to_contract, "field 'btnAddToContract'", TextView.class);
    addToContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_to_black, "field 'btnAddToBlack' and method 'onViewClicked'");
    target.btnAddToBlack = Utils.castView(view, R.id.btn_add_to_black, "field 'btnAddToBlack'", TextView.class);
    addToBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tousu, "field 'btnTousu' and method 'onViewClicked'");
    target.btnTousu = Utils.castView(view, R.id.btn_tousu, "field 'btnTousu'", TextView.class);
    tousuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.strangeUserInfo = Utils.findRequiredViewAsType(source, R.id.strange_user_info, "field 'strangeUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_set_more, "field 'btnSetMore' and method 'onViewClicked'");
    target.btnSetMore = Utils.castView(view, R.id.btn_set_more, "field 'btnSetMore'", ImageView.class);
    setMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSignature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
    target.mySignature = Utils.findRequiredViewAsType(source, R.id.tv_my_signature, "field 'mySignature'", TextView.class);
    target.userRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_user_remarkname, "field 'userRemarkName'", TextView.class);
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.ll_nick_name, "field 'llNickName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Copies target into a local before clearing it, so the rest of the method can still reach the
    // activity. The check makes a second unbind() throw at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the view tree.
    target.imgBack = null;
    target.ivUserHead = null;
    target.tvUserNickname = null;
    target.ivUserGender = null;
    target.tvUserQrcode = null;
    target.tvUserAddress = null;
    target.llSetMark = null;
    target.circleInfoRecycle = null;
    target.llFriendCircle = null;
    target.tvMoreInfo = null;
    target.llSendMsg = null;
    target.llFriendInfo = null;
    target.tvUserSignature = null;
    target.tvSearchFrom = null;
    target.btnAddToContract = null;
    target.btnAddToBlack = null;
    target.btnTousu = null;
    target.strangeUserInfo = null;
    target.btnSetMore = null;
    target.llSignature = null;
    target.mySignature = null;
    target.userRemarkName = null;
    target.llNickName = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which would
    // otherwise live as long as the view does.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    setMarkView.setOnClickListener(null);
    setMarkView = null;
    friendCircleView.setOnClickListener(null);
    friendCircleView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    addToContractView.setOnClickListener(null);
    addToContractView = null;
    addToBlackView.setOnClickListener(null);
    addToBlackView = null;
    tousuView.setOnClickListener(null);
    tousuView = null;
    setMoreView.setOnClickListener(null);
    setMoreView = null;
  }
}
