/*
 * Edits the remark name for a friend. The box is pre-filled from the "greet" extra and capped at
 * 10 characters, and saving posts the trimmed alias for the "user_id" extra. On status 1 the alias
 * goes back to the caller with result code 16 and the screen closes; otherwise the server's info
 * text is shown. ButterKnife binds the views and sends back and save clicks to onViewClicked.
 */
package com.dorromex.imchat.ui.main.contact;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.OkGoRequest;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 备注名
 */

public class GreetActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_right_blue)
    TextView tvRightBlue;
    private String user_id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_greet);
        ButterKnife.bind(this);
    }
    @Override
    protected void processLogic() {
        user_id=getIntent().getStringExtra("user_id");
        tvTitle.setText("设置备注");
        tvRightBlue.setText("保存");
        tvRightBlue.setTextColor(getResources().getColor(R.color.black_deep));
        tvRightBlue.setVisibility(View.VISIBLE);
        // The length filter caps input at 10 characters, pasted text included.
        etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        etContent.setText(getIntent().getStringExtra("greet"));
        // Puts the caret at the end of the pre-filled text; the "greet" extra must be present,
        // since its length is read here.
        etContent.setSelection(getIntent().getStringExtra("greet").length());
    }
    @OnClick({R.id.img_back, R.id.tv_right_blue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right_blue:
                final String alias=etContent.getText().toString().trim();
                // Input that is blank after trimming is rejected, so whitespace-only remarks are
                // never sent.
                if(TextUtils.isEmpty(alias)){
                    ToastUtil.showToast("请输入内容");
                    return;
                }
                remark(user_id,alias);
                break;
        }
    }

    private void remark(String id, final String alias) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("user_id", id);
        params.put("alias", alias);
        // The progress dialog is dismissed in both onSuccess and onError.
        progressDialog.show();
        OkGoRequest.post("https://imchat.example//Api/FriendsApi/setFriendsRemarks", GreetActivity.this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    // A missing status or info key throws JSONException, which lands in the
                    // generic failure toast below.
                    int status=jsonObject.getInt("status");
                    String info=jsonObject.getString("info");
                    if(status==1){
                        Intent intent=new Intent();
                        intent.putExtra("remark_name",alias);
                        // The caller must check result code 16, not RESULT_OK, to read
                        // "remark_name".
                        setResult(16,intent);
                        ToastUtil.showToast(info);
                        finish();
                    } else {
                        ToastUtil.showToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络请求失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showToast("网络请求失败");
                progressDialog.dismiss();
            }
        });
    }
}
