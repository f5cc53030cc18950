/*
 * Feedback screen: it sends the entered text, with the user token, to the feedback endpoint. The
 * screen closes when the server replies with status 1; the reply's info message is shown either
 * way.
 */
package com.dorromex.imchat.ui.main.Mine.setting.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.edt_content)
    EditText edtContent;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setActivityTitle("意见反馈");
    }

    @Override
    protected void processLogic() {

    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        // The switch handles only btn_next, the one id bound to this handler.
        switch (view.getId()) {
            case R.id.btn_next:
                // Text is trimmed before the check, so input that is only whitespace is rejected.
                // The same trimmed text is what gets sent.
                if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    ToastUtil.showToast("内容不能为空");
                    return;
                }

                HttpParams params = new HttpParams();
                params.put("token", AccountUtils.getUserToken());
                params.put("content", edtContent.getText().toString().trim());
                OkGo.<LazyResponse<Void>>post("https://imchat.example//Api/UserApi/feedback")
                        .params(params)
                        .execute(new JsonCallback<LazyResponse<Void>>() {
                            @Override
                            public void onSuccess(Response<LazyResponse<Void>> response) {
                                // The base JsonCallback's onSuccess runs before this screen's own
                                // handling.
                                super.onSuccess(response);
                                // The message is shown before the status check, so failures
                                // display the server's info too; only status 1 closes the screen.
                                ToastUtil.showToast(response.body().info);
                                if (response.body().status == 1) {
                                    finish();
                                }
                            }
                        });
                break;
        }
    }
}
