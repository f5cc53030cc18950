/*
 * Shows a paged list of groups that the server returns for the user id passed in the launching
 * intent, and opens a group chat when a row is tapped. loadViewLayout builds the list and its
 * adapter. processLogic starts the first refresh and wires pull-to-refresh, load-more and row
 * taps. Both refresh paths share the page counter p and the backing list lists, which
 * getDataFromServer fills and hands to the adapter. The click handler reads the same list by
 * position, so the list must stay in step with what the adapter shows.
 */
package com.dorromex.imchat.ui.main.message.social;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommentGroupActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    GroupAdapter adapter;
    /**
     * Page number sent as the p parameter, starting at 1. Refresh resets it to 1, load-more
     * increments it before the request, and a failed load-more rolls it back.
     */
    int p = 1;
    /**
     * Rows accumulated across pages. It is cleared only when page 1 arrives and is indexed by row
     * position in the click handler.
     */
    List<GroupBean> lists = new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.acitvity_commentgroup);
        ButterKnife.bind(this);
        setActivityTitle("共同群聊");
        adapter = new GroupAdapter(this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void processLogic() {
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                p = 1;
                getDataFromServer();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before fetching. For example, after page 1 a load-more requests p=2,
                // and onError brings p back to 1 if that request fails, so the next load-more asks
                // for page 2 again.
                p++;
                getDataFromServer();
            }
        });
        adapter.setOnConsentClickListener(new GroupAdapter.OnConsentClickListener() {
            @Override
            public void onConsentCilck(int position) {
                Intent intent = new Intent(CommentGroupActivity.this, ChatActivity.class);
                // group chat
                intent.putExtra("chatType", 2);
                // The group's chat id is sent under the userId extra key, alongside chatType.
                intent.putExtra("userId", lists.get(position).getGroup_emchat_id());
                startActivityForResult(intent, 0);
            }
        });
    }

    private void getDataFromServer() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        // The target user id comes from the intent that started this activity; SocialInfoActivity
        // forwards it under the userId key.
        params.put("user_id", getIntent().getStringExtra("userId"));
        params.put("p", p);
        OkGo.<LazyResponse<List<GroupBean>>>post("https://api.example//Api/Group/commonGroups")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<GroupBean>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<GroupBean>>> response) {
                        super.onSuccess(response);
                        if (response.body().status == 1) {
                            // Page 1 replaces the list; later pages append to it.
                            if(p == 1){
                                lists.clear();
                            }
                            lists.addAll(response.body().data);
                            // The whole accumulated list is passed on each success, not only the
                            // page just received.
                            adapter.addAllData(lists);
                        } else {
                            // On any status other than 1, the server's info text is shown and the
                            // list is left unchanged; p is not rolled back on this path.
                            ToastUtil.showToast(response.body().info);
                        }
                        // Both finish calls run whichever gesture started the request, so neither
                        // the refresh indicator nor the load-more indicator stays spinning.
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<GroupBean>>> response) {
                        super.onError(response);
                        // Only load-more pages are rolled back, so a failed first page keeps p at
                        // 1 and p never drops below 1.
                        if (p > 1) {
                            p--;
                        }
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }
}
