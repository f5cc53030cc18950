/*
 * Shows who has claimed one red packet, identified by the redId intent extra, in a pull-to-refresh
 * list backed by RedinfoAdapter. On start it posts twice to the same child-list endpoint.
 * getDataFromServer fetches one page at a time using the page counter and feeds the accumulated
 * rows to the adapter. getAllData fetches the list with type 1 and no page, turns it into receiver
 * records and may send them over the socket connection. Refresh and load-more gestures only adjust
 * the page counter and call getDataFromServer again, while getAllData is called only from
 * processLogic.
 */
package com.dorromex.imchat.ui.main.contact.red;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.OkGoRequest;
import com.dorromex.imchat.ui.main.message.bean.ReciveRedMsgBean;
import com.dorromex.imchat.ui.main.message.bean.ReciverInfoBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.SocketUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedInfoActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_record;
    private TextView tv_price;
    private TextView tv_save;
    private View HeadView, FooterView;
    String redId;
    RedinfoAdapter adapter;
    private String groupId;//红包领取列表发送消息时使用
    private String gropName;
    /**
     * Read from the chat_type extra, defaulting to 1; getAllData sends a socket message only for 1
     * or 2, and adds the group name and id only for 2.
     */
    private int chatType;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_red_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        redId = getIntent().getStringExtra("redId");
        chatType = getIntent().getIntExtra("chat_type", 1);
        gropName = getIntent().getStringExtra("group_name");
        groupId = getIntent().getStringExtra("group_id");

        if (TextUtils.isEmpty(redId)) {
            finish();
        }
        tvTitle.setText("领取详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before getDataFromServer, whose success callback writes into it.
        adapter = new RedinfoAdapter(RedInfoActivity.this);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        // Both requests start together and complete independently; neither waits for the other,
        // and they fill separate lists.
        getDataFromServer();
        getAllData();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 1-based page number for getDataFromServer. onRefresh resets it to 1, and onLoadmore
     * increments it before requesting; a failed request for a later page steps it back.
     */
    int p = 1;
    /**
     * Rows from every page loaded since the last refresh; the whole list, not just the new page,
     * goes to the adapter each time.
     */
    List<RedInfoBean.DataBean.ChildBean> childBeanList = new ArrayList<>();

    public void getDataFromServer() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("gift_id", redId);
        params.put("p", p);
        OkGoRequest.post("https://imchat.example//Api/GiftApi/gift_childlist", RedInfoActivity.this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // One callback serves both refresh and load-more, so both indicators are stopped
                // whichever gesture started the request.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    if (status == 1) {
                        RedInfoBean redInfoBean = JSON.parseObject(response.body(), RedInfoBean.class);
                        RedInfoBean.DataBean dataBean = redInfoBean.getData();
                        List<RedInfoBean.DataBean.ChildBean> child = dataBean.getChild();
                        // Page 1 means a fresh load, so earlier rows are dropped, while later
                        // pages append. For example, two pages of 10 rows give 20 rows, and a
                        // refresh then brings the list back to 10.
                        if (p == 1) {
                            childBeanList.clear();
                        }
                        childBeanList.addAll(child);
                        // The packet summary from the same response is passed to the adapter again
                        // on every page.
                        adapter.addAllData(childBeanList);
                        adapter.addAllDataBean(dataBean);
                    } else
                        ToastUtil.showToast(info);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
                // Undo the increment from onLoadmore so the failed page is requested again. A
                // failure while loading page 3 leaves the counter at 2, and the next load-more
                // asks for 3 once more. Page 1 is never decremented.
                if (p > 1) {
                    p--;
                }
                progressDialog.dismiss();
                ToastUtil.showToast("网络错误");
            }
        });
    }
    /**
     * Packet summary from getAllData, kept so it can be read when building the socket message.
     */
    private RedInfoBean.DataBean dataBean;
    /**
     * Full recipient list from getAllData, replaced on each successful response.
     */
    List<RedInfoBean.DataBean.ChildBean> recivedUserList=new ArrayList<>();
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        p++;
        getDataFromServer();
    }

    public void getAllData() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("gift_id", redId);
        // Sends type 1 and no page number, unlike the paged call to the same endpoint.
        params.put("type", 1);
        OkGoRequest.post("https://imchat.example//Api/GiftApi/gift_childlist", RedInfoActivity.this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    if (status == 1) {
                        RedInfoBean redInfoBean = JSON.parseObject(response.body(), RedInfoBean.class);
                        dataBean = redInfoBean.getData();
                        List<RedInfoBean.DataBean.ChildBean> child = dataBean.getChild();
                        recivedUserList.clear();
                        recivedUserList.addAll(child);
                        // An empty recipient list builds and sends nothing.
                        if (recivedUserList.size() > 0) {
                            List<ReciverInfoBean> dataList = new ArrayList<>();
                            for (RedInfoBean.DataBean.ChildBean childBean : recivedUserList) {
                                ReciverInfoBean data = new ReciverInfoBean();
                                data.setUserName(childBean.getUser_nick_name());
                                data.setUserUid(childBean.getUser_emchat_name());
                                // Every record is sent with the lucky-king flag false; no claimant
                                // is singled out here.
                                data.setLuckyKing(false);
                                data.setMoney(childBean.getGift_money());
                                data.setTime(childBean.getAdd_time());
                                dataList.add(data);
                            }
                            // The broadcast is opt-in: the MMKV key must hold 1, and an unset key
                            // reads as 0, which sends nothing. It is also skipped silently when
                            // the socket manager is absent or disconnected.
                            int messageType = MMKV.defaultMMKV().decodeInt("MESSAGE_TYPE_RED_READ",0);
                            if (messageType == 1) {//开启了发送消息
                                if (SocketUtils.connectionmanager != null && SocketUtils.connectionmanager.isConnect()) {
                                    switch (chatType) {
                                        case 1:
                                            // Single chat: the group name and id are sent as empty
                                            // strings.
                                            SocketUtils.connectionmanager.send(new ReciveRedMsgBean("", "", dataBean.getUser_nick_name(), dataBean.getUser_emchat_name(), dataBean.getGift_title(), dataBean.getGift_money(), dataBean.getId(), dataBean.getGift_quantity(), dataBean.getAdd_time(), dataList));
                                            break;
                                        case 2:
                                            SocketUtils.connectionmanager.send(new ReciveRedMsgBean(gropName, groupId, dataBean.getUser_nick_name(), dataBean.getUser_emchat_name(), dataBean.getGift_title(), dataBean.getGift_money(), dataBean.getId(), dataBean.getGift_quantity(), dataBean.getAdd_time(), dataList));
                                            break;
                                    }
                                }
                            }
                        }
                    } else
                        ToastUtil.showToast(info);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Unlike getDataFromServer, this error path leaves the refresh indicators alone,
                // since this request is not tied to a gesture.
                progressDialog.dismiss();
                ToastUtil.showToast("网络错误");
            }
        });
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset to the first page so the success callback clears the accumulated rows before
        // adding the fresh ones.
        p = 1;
        getDataFromServer();
    }


}
