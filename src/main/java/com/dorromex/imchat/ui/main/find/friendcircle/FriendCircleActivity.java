/*
 * Runs the moments feed. It loads pages into circleList through the presenter, shows them in a
 * RecyclerView, and applies each presenter callback to that same list in place before telling the
 * adapter what changed. page tracks the paging: pull-to-refresh resets it to 1, load-more advances
 * it, and an empty or failed later page steps it back. Comment input uses one shared bar.
 * updateEditTextBodyVisible records the target post and, optionally, the comment being answered;
 * the send button and update2AddComment then rely on those saved fields.
 */
package com.dorromex.imchat.ui.main.find.friendcircle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.find.friendcircle.adapter.CircleAdapter;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Moments: from the discover tab ("isfind" "true") the posts this user may see, from a profile
 * that user's posts ("userId"); ten a page.
 */
public class FriendCircleActivity extends BaseActivity implements CircleContract.View {
    /**
     * The adapter gets this very list and learns of changes only through notify calls, so every
     * edit here must be followed by one.
     */
    private final List<CircleBean.CommunityBean> circleList = new ArrayList<>();
    private CirclePresenter presenter;
    private CircleAdapter adapter;
    private SmartRefreshLayout smartRefresh;
    private View llEditBody;
    private EditText etComment;
    /**
     * The user whose posts are loaded, passed to the presenter as it is. It is null when the
     * screen opens without a userId extra.
     */
    private String userId;
    /**
     * The page to request, starting at 1. update2loadData and onError read it to decide whether a
     * reply replaces or extends the list.
     */
    private int page = 1;
    /**
     * The target of the next comment, set by updateEditTextBodyVisible and read both when sending
     * and when the new comment comes back.
     */
    private String circleId;
    private int circlePosition;
    private String replyUserId;
    private String replyUserName;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_friend_circle);
        // Any value other than the string "true", including no extra at all, gives the 个人相册 title.
        setActivityTitle("true".equals(getIntent().getStringExtra("isfind")) ? "朋友圈" : "个人相册");
        userId = getIntent().getStringExtra("userId");
        smartRefresh = findViewById(R.id.smart_refresh);
        llEditBody = findViewById(R.id.ll_edit_body);
        etComment = findViewById(R.id.et_comment);
    }

    @Override
    protected void processLogic() {
        presenter = new CirclePresenter(this);
        adapter = new CircleAdapter(circleList, presenter);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, so update2loadData replaces the feed
                // instead of appending to it.
                page = 1;
                presenter.get_community_list_1_1(userId, AccountUtils.getUserToken(), page);
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request so update2loadData sees a page above 1 and appends.
                // It is stepped back if that page is empty or fails.
                page++;
                presenter.get_community_list_1_1(userId, AccountUtils.getUserToken(), page);
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and is rejected before anything is sent.
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入评论内容");
                    return;
                }
                // circleId and the reply fields come from the last updateEditTextBodyVisible call;
                // replyUserId is empty for a comment on the post itself.
                presenter.addComment(content, circleId, replyUserId, replyUserName);
            }
        });
        presenter.get_community_list_1_1(userId, AccountUtils.getUserToken(), page);
    }

    @Override
    public void update2loadData(CircleBean data) {
        // Both indicators are stopped, because this reply does not say whether it answers a
        // refresh or a load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
        // Page 1 means a refresh or the first load, so the old posts are dropped. Example:
        // load-more up to page 3 appends each time, then a refresh sets page 1 and replaces
        // everything.
        if (page == 1) {
            circleList.clear();
        }
        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
            circleList.addAll(data.getList());
        } else if (page > 1) {
            page--;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteCircle(String circleId) {
        // Iterator.remove is used because removing from circleList inside a for-each loop would
        // throw ConcurrentModificationException. Every post with that id is removed.
        for (Iterator<CircleBean.CommunityBean> it = circleList.iterator(); it.hasNext(); ) {
            if (it.next().getCommunity_id().equals(circleId)) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update2AddFavorite(int circlePosition) {
        // The like is built from the current user rather than reloaded, and only that post's row
        // is redrawn.
        circleList.get(circlePosition).getLike().add(new CircleBean.CommunityBean.Like(AccountUtils.getUserId(), AccountUtils.getUser().getNickname()));
        adapter.notifyItemChanged(circlePosition);
    }

    @Override
    public void update2DeleteFavort(int circlePosition) {
        for (Iterator<CircleBean.CommunityBean.Like> it = circleList.get(circlePosition).getLike().iterator(); it.hasNext(); ) {
            // Removes every like by the current user on that post, not just the first.
            if (it.next().getUser_id().equals(AccountUtils.getUserId())) {
                it.remove();
            }
        }
        adapter.notifyItemChanged(circlePosition);
    }

    @Override
    public void update2AddComment(CircleBean.CommunityBean.Comment addItem) {
        // The callback carries only the new comment, so its post comes from the circlePosition
        // saved by updateEditTextBodyVisible. Clearing the text and hiding the bar readies them
        // for the next target.
        circleList.get(circlePosition).getComment().add(addItem);
        adapter.notifyItemChanged(circlePosition);
        etComment.setText("");
        llEditBody.setVisibility(View.GONE);
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        // Matches on comment_id, so only the deleted comment goes, even if another comment has the
        // same text.
        for (Iterator<CircleBean.CommunityBean.Comment> it = circleList.get(circlePosition).getComment().iterator(); it.hasNext(); ) {
            if (it.next().getComment_id().equals(commentId)) {
                it.remove();
            }
        }
        adapter.notifyItemChanged(circlePosition);
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, String circleId, String circlePosition, int commentPosition, String name) {
        this.circleId = circleId;
        // circlePosition arrives as a String and is parsed here. It must hold a plain integer, or
        // parseInt throws NumberFormatException.
        this.circlePosition = Integer.parseInt(circlePosition);
        // A negative commentPosition means a comment on the post itself, with no reply target.
        // Otherwise the reply goes to that comment's author; e.g. commentPosition 2 reads the
        // third comment's user_id.
        replyUserId = commentPosition < 0 ? "" : circleList.get(this.circlePosition).getComment().get(commentPosition).getUser_id();
        replyUserName = name;
        // With no name the hint reads 评论; with a name, e.g. "A", it reads 回复A.
        etComment.setHint(TextUtils.isEmpty(name) ? "评论" : "回复" + name);
        llEditBody.setVisibility(visibility);
        etComment.requestFocus();
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
        // A failed load stops both indicators and undoes a load-more advance, so a retry asks for
        // the same page. On page 1 the current list is kept as it is.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is recycled here, after the base class teardown, when the screen is
        // destroyed.
        presenter.recycle();
    }
}
