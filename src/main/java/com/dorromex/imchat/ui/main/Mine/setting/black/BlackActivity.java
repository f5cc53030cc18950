/*
 * Shows the current user's block list as a paged, pull-to-refresh list and lets the user remove
 * entries from it. loadViewLayout binds the views and adapter, and routes a row's click to
 * shiftout with that row's black_user_id. processLogic starts a refresh and registers refresh and
 * load-more listeners. Both listeners set the shared page counter p and call getDataFromServer,
 * which merges the returned page into lists and passes it to the adapter. A successful removal
 * sets p back to 1 and reloads, so the list is rebuilt from the first page.
 */
package com.dorromex.imchat.ui.main.Mine.setting.black;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//黑名单
public class BlackActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    BlackAdapter adapter;
    /**
     * Page number sent as "p", where 1 is the first page. It is reset to 1 on refresh and after a
     * removal, raised before a load-more, and stepped back when a later page fails to load.
     */
    int p = 1;

    /**
     * Rows gathered from every page loaded so far. The click callback reads lists.get(i), so this
     * list has to stay in the same order as the rows the adapter shows.
     */
    List<BlackBean.DataBean> lists = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_black);
        ButterKnife.bind(this);
        setActivityTitle("黑名单");

        adapter = new BlackAdapter(this);

        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnConsentClickListener(new BlackAdapter.OnConsentClickListener() {
            @Override
            public void onConsentCilck(int i) {
                // The clicked index is looked up in lists, not in the adapter, to get the id to
                // remove.
                shiftout(lists.get(i).getBlack_user_id());
            }
        });
    }

    @Override
    protected void processLogic() {
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting at page 1 makes the success handler clear lists before adding, so a
                // refresh replaces the rows instead of appending to them.
                p = 1;
                getDataFromServer();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // p is raised before the request is sent; onError in getDataFromServer lowers it
                // again if that page fails.
                p++;
                getDataFromServer();
            }
        });
    }

    /**
     * Posts the token and the chosen black_user_id to the removal endpoint. It shows the server's
     * info message whether or not the removal worked.
     */
    private void shiftout(String BlackUserId) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("black_user_id", BlackUserId);

        OkGo.<String>post("https://imchat.example//Api/BlackListApi/removeBlackList ")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Either indicator may still be running when this callback fires, so both
                        // are stopped.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            String info = jsonObject.optString("info");

                            // The removed row is not dropped locally; page 1 is fetched again
                            // instead. Because p becomes 1, lists is cleared, so any later pages
                            // that were loaded are gone until the user loads more.
                            if (status == 1) {
                                p = 1;
                                getDataFromServer();
                            }
                            ToastUtil.showToast(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        super.onError(response);
                        ToastUtil.showToast("网络错误");
                    }
                });
    }

    /**
     * Fetches page p. On status 1 it parses the body into BlackBean and adds its data to lists;
     * page 1 replaces the list and any other page is appended.
     */
    private void getDataFromServer() {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("p", p);

        OkGo.<String>post("https://imchat.example//Api/BlackListApi/blackList ")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            String info = jsonObject.optString("info");
                            if (status == 1) {
                                BlackBean blackBean = JSON.parseObject(response.body(), BlackBean.class);

                                // Example: a refresh sets p to 1, so lists is cleared and filled
                                // with page 1; a following load-more sets p to 2, and page 2 goes
                                // after page 1's rows.
                                if (p == 1) {
                                    lists.clear();
                                }
                                lists.addAll(blackBean.getData());
                                // The adapter always gets the whole gathered list, not only the
                                // new page.
                                adapter.addAllData(lists);

                            } else {
                                // A status other than 1 only shows the server message; lists is
                                // left as it was.
                                ToastUtil.showToast(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                        // Example: a load-more moved p from 2 to 3 and the request failed, so p
                        // returns to 2 and the next load-more asks for page 3 again. A failed
                        // first page leaves p at 1.
                        if (p > 1) {
                            p--;
                        }
                        super.onError(response);
                        ToastUtil.showToast("网络错误");
                    }
                });

    }
}
