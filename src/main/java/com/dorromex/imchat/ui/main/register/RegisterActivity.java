/*
 * Registers an account by phone number: the user picks a country code, requests an SMS code, then
 * submits the number, code and password. On success the returned login data is used to sign into
 * the Hyphenate chat client, logging out any earlier session first. After that, the token, user id
 * and account cache are stored and the app moves to MainActivity with the task cleared. Calls run
 * register, then checkLoginStatus, then logEmchat. loginBean is set in register and read again in
 * logEmchat's success callback, so it must be assigned before the chat login starts.
 */
package com.dorromex.imchat.ui.main.register;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.ui.areacode.AreaCodeActivity;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.TimeCountUtil;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * Activity for register
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Sent as country_code in both requests. It defaults to 86 in loadViewLayout and is replaced
     * from AreaCodeActivity's result.
     */
    private String area_code;   //区域号
    private String area_name;   //区域名
    @BindView(R.id.tv_area_name)
    TextView areaName;
    @BindView(R.id.et_usertel)
    EditText et_usertel;
    private EditText codeEditText;
    private EditText et_password;
    private Button btn_code;
    /**
     * One params object shared by every register call; each call puts the same four keys into it
     * before posting.
     */
    private HttpParams httpParams = new HttpParams();
    /**
     * Set from a successful register response and read later inside the chat login success
     * callback.
     */
    LoginBean loginBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.em_activity_register);
        ButterKnife.bind(this);
        codeEditText = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        btn_code = findViewById(R.id.btn_code);
        area_code = "86";
        area_name = "中国";
        areaName.setText(area_name);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.btn_code, R.id.rl_check_area})
    public void OnClick(View v) {
        if (v.getId() == R.id.btn_code) {
            String userTel = et_usertel.getText().toString().trim();
            // The checks run in order: an empty phone number stops the request first, then an
            // empty country code. Type 1 is sent with every request made here.
            if (TextUtils.isEmpty(userTel)) {
                ToastUtil.showToast("请输入手机号");
                return;
            } else if (TextUtils.isEmpty(area_code)) {
                ToastUtil.showToast("请选择国家");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("mobile", userTel);
            params.put("type", "1");
            params.put("country_code", area_code);
            OkGo.<LazyResponse<List<Void>>>post("https://api.example//Api/PublicApi/smsCode").params(params)
                    .execute(new JsonCallback<LazyResponse<List<Void>>>() {
                        @Override
                        public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                            if (response.body().status == 1) {
                                // Runs a 60000 ms countdown in 1000 ms steps on btn_code, which
                                // gives 60 ticks. It starts only when status is 1, while the
                                // server's info text is toasted in either case.
                                TimeCountUtil timeCountUtil = new TimeCountUtil(RegisterActivity.this, 60000L, 1000L, btn_code);
                                timeCountUtil.start();
                            }
                            ToastUtil.showToast(response.body().info);
                        }
                    });
        } else if (v.getId() == R.id.rl_check_area) {
            // Request code 22 is matched in onActivityResult together with result code 23.
            startActivityForResult(new Intent(this, AreaCodeActivity.class), 22);
        }
    }

    public void register(View view) {
        String userTel = et_usertel.getText().toString().trim();
        String phoneCode = codeEditText.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        // The inputs are trimmed but not checked locally, so empty fields are posted as empty
        // strings.
        httpParams.put("country_code", area_code);
        httpParams.put("mobile", userTel);
        httpParams.put("phone_code", phoneCode);
        httpParams.put("user_pwd", password);
        OkGo.<LazyResponse<LoginBean>>post("https://api.example//Api/PublicApi/register")
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<LoginBean>>(RegisterActivity.this, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<LoginBean>> response) {
                        if (response.body().status == 1) {
                            // Result code 12 is set before the chat login starts, so it is
                            // delivered whenever this activity finishes.
                            setResult(12);
                            loginBean = response.body().data;
                            checkLoginStatus(loginBean.getUser_emchat_name(), loginBean.getUser_emchat_password());
                        } else {
                            ToastUtil.showToast(response.body().info);
                        }
                    }
                });
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * 登录前自动登出
     *
     * @param currentUsername
     * @param currentPassword
     */
    private void checkLoginStatus(String currentUsername, String currentPassword) {
        // If a chat session already exists, it is logged out first and the login continues only
        // from the logout success callback. A logout error shows its message and ends the flow
        // there.
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    logEmchat(currentUsername, currentPassword);
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils.showShort(message);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        } else {
            logEmchat(currentUsername, currentPassword);
        }
    }

    private void logEmchat(String currentUsername, String currentPassword) {
        // Without a network connection, a toast is shown and nothing else runs, even though server
        // registration has already succeeded by this point.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // The database is closed and the user name recorded before login, so both are in place by
        // the time the success callback runs.
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(currentUsername);

        final long start = System.currentTimeMillis();
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(loginBean.getNickname());
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(loginBean.getUser_logo_thumb());
                // ** manually load all local groups and conversation
                DemoHelper.getInstance().setCurrentUserName(currentUsername);
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // update current user's display name for push notifications
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        loginBean.getNickname());
                // A failed push-nickname update is only logged; the login still completes.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // The token and user id go into the default MMKV instance, then the whole bean
                // into the account cache, before the switch to MainActivity.
                MMKV.defaultMMKV().encode("token",loginBean.getToken());
                MMKV.defaultMMKV().encode("userId",loginBean.getUser_id());
                AccountUtils.saveUserCache(loginBean);
                jumpToActivityAndClearTask(MainActivity.class);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("RegisterActivity", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d("RegisterActivity", "login: onError: " + code);
                // The toast is posted through runOnUiThread because this callback may run off the
                // main thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 22 with result 23 updates the area. Any other result, including a cancel,
        // keeps the previous code and name, such as the default 86.
        if (requestCode == 22 && resultCode == 23) {
            area_code = data.getStringExtra("ARECODE");
            area_name = data.getStringExtra("COUTRY_NAME");
            areaName.setText(area_name);
        }
    }
}
