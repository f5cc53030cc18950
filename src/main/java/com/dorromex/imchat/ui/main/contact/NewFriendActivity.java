/*
 * Shows two stacked sections: incoming friend requests, and requests to join the user's groups.
 * Each section is built row by row in its own LinearLayout rather than through an adapter.
 * processLogic creates the presenter and asks for both lists, and the presenter answers through
 * showNewfriendData and showApplyData. A tap on agree or refuse sends the decision through the
 * presenter. Its success callbacks, operateSuccess and aggreeSuccess, refetch only the list that
 * changed, and that list is redrawn from scratch.
 */
package com.dorromex.imchat.ui.main.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.contact.bean.ContactFriendBean;
import com.dorromex.imchat.ui.main.contact.bean.GroupApplyInfoBean;
import com.dorromex.imchat.ui.main.contact.bean.NewfriendBean;
import com.dorromex.imchat.util.XImage;

import java.util.List;

/**
 * 新的朋友: friend requests to accept or refuse, and requests to join my groups.
 */
public class NewFriendActivity extends BaseActivity implements ContectContract.View {
    private LinearLayout llNewFriend;
    private LinearLayout llGroupApply;
    private ContectContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_new_friend);
        llNewFriend = findViewById(R.id.ll_new_friend);
        llGroupApply = findViewById(R.id.ll_group_apply);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("新的朋友");
        presenter = new ContectPresenter(this, this);
        // Both lists are requested here once; after this, reloads come only from the two success
        // callbacks below.
        presenter.getNewfriendList();
        presenter.getIntoGroupApply();
    }

    @Override
    public void showNewfriendData(List<NewfriendBean> list) {
        // Clearing first makes each call a full redraw, so a refetch after a decision replaces the
        // old rows instead of appending duplicates. A null list leaves the section empty.
        llNewFriend.removeAllViews();
        if (list == null) {
            return;
        }
        for (final NewfriendBean bean : list) {
            View item = addRow(llNewFriend, bean.getUser_logo_thumb(), bean.getNickname(), bean.getApply_msg());
            // A handled request gets a status label in place of both buttons and no click
            // listeners. State 1 shows 已添加; any other non-zero state, e.g. 2, shows 已拒绝.
            if (bean.getState() != 0) {
                TextView tvState = item.findViewById(R.id.tv_state);
                tvState.setText(bean.getState() == 1 ? "已添加" : "已拒绝");
                tvState.setVisibility(View.VISIBLE);
                item.findViewById(R.id.tv_agree).setVisibility(View.GONE);
                item.findViewById(R.id.tv_refuse).setVisibility(View.GONE);
                continue;
            }
            item.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument is the decision code, 1 to accept and 2 to refuse: the
                    // same codes NewfriendBean.state uses for accepted and refused.
                    presenter.operateApply(1, bean.getId(), bean.getUser_id(), bean.getUser_emchat_name());
                }
            });
            item.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.operateApply(2, bean.getId(), bean.getUser_id(), bean.getUser_emchat_name());
                }
            });
        }
    }

    @Override
    public void showApplyData(List<GroupApplyInfoBean> list) {
        llGroupApply.removeAllViews();
        if (list == null) {
            return;
        }
        for (final GroupApplyInfoBean bean : list) {
            // Group requests carry no handled state here, so every row keeps both buttons. The
            // message line is built from the group name.
            View item = addRow(llGroupApply, bean.getUser_logo_thumb(), bean.getNickname(), "申请加入" + bean.getGroup_name());
            item.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group decision travels as the string "1" or "2" together with the
                    // application id only, unlike the friend path, which also sends the
                    // applicant's ids.
                    presenter.AgreeOrCancel("1", bean.getId());
                }
            });
            item.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.AgreeOrCancel("2", bean.getId());
                }
            });
        }
    }

    /**
     * Inflates one item_new_friend row, fills the avatar, name and message, and appends it to
     * parent. It returns the row so the caller can wire or hide tv_agree, tv_refuse and tv_state.
     */
    private View addRow(LinearLayout parent, String logo, String name, String msg) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_new_friend, parent, false);
        XImage.headImage((ImageView) item.findViewById(R.id.iv_avatar), logo);
        ((TextView) item.findViewById(R.id.tv_name)).setText(name);
        ((TextView) item.findViewById(R.id.tv_msg)).setText(msg);
        parent.addView(item);
        return item;
    }

    @Override
    public void operateSuccess() {
        // Reloads the friend list so the decided row comes back with a status label instead of
        // live buttons.
        presenter.getNewfriendList();
    }

    @Override
    public void aggreeSuccess() {
        // Reloads only the group-request list; the friend section is left as it is.
        presenter.getIntoGroupApply();
    }

    /**
     * Friend contacts, empty results and errors are not shown on this screen, so these contract
     * callbacks do nothing.
     */
    @Override
    public void showFriendData(List<ContactFriendBean> beans) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
