/*
 * Shows a group card for the group id passed in the intent extra "groupId" and lets the user ask
 * to join. processLogic stores that id and posts it with the user's token to the group-info
 * endpoint. It then shows the returned group name, or the server's message when status isn't 1.
 * The join button posts the same two parameters to the apply endpoint and toasts the server's
 * reply text, whatever the outcome.
 */
package com.hyphenate.chatuidemo.ui;

import android.view.View;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.ui.main.contact.bean.AddGroupBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/*
 * 群名片：扫码看到的群，可申请加入
 * */
public class GroupSimpleDetailActivity extends BaseActivity {
    /**
     * Set in processLogic before either request runs; params() reads it for both requests.
     */
    private String groupId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_simple_detail);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("群名片");
        groupId = getIntent().getStringExtra("groupId");
        OkGo.<LazyResponse<AddGroupBean>>post(UrlUtils.get_group_info).params(params())
                .execute(new JsonCallback<LazyResponse<AddGroupBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<AddGroupBean>> response) {
                        // status 1 marks success; any other value shows the server's info text in
                        // place of a name.
                        if (response.body().status == 1) {
                            ((TextView) findViewById(R.id.tv_name)).setText(response.body().getResult().getGroup_name());
                        } else {
                            ToastUtil.showToast(response.body().getInfo());
                        }
                    }
                });
        findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.<LazyResponse<Void>>post(UrlUtils.applyGroup).params(params())
                        .execute(new JsonCallback<LazyResponse<Void>>(GroupSimpleDetailActivity.this, true) {
                            @Override
                            public void onSuccess(Response<LazyResponse<Void>> response) {
                                ToastUtil.showToast(response.body().getInfo());
                            }
                        });
            }
        });
    }

    /**
     * Built anew for each request from the current groupId and the saved token, so both endpoints
     * receive identical parameters.
     */
    private HttpParams params() {
        HttpParams params = new HttpParams();
        params.put("group_emchat_id", groupId);
        params.put("token", AccountUtils.getUserToken());
        return params;
    }
}
