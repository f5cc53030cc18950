package com.dorromex.imchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;
import com.hyphenate.chat.EMClient;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.api.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-ins started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final Random random = new Random();

    @BeforeClass
    public static void startServers() throws Exception {
        ApiServer.start();
    }

    /** Runs what a test's last click left queued, such as ButterKnife re-enabling clicks. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String newMobile() {
        return "139" + String.format("%08d", random.nextInt(100000000));
    }

    /** Posts a form to the API stand-in as any client would and gives its answer. */
    protected static com.alibaba.fastjson.JSONObject post(String path, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
        Request request = new Request.Builder().url("http://api.example/" + path).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** A new account, registered with the API stand-in. */
    protected static LoginBean signUp() throws Exception {
        String mobile = newMobile();
        post("Api/PublicApi/smsCode", "mobile", mobile, "type", "1", "country_code", "86");
        return post("Api/PublicApi/register", "country_code", "86", "mobile", mobile,
                "phone_code", ApiServer.lastSmsCode(mobile), "user_pwd", "secret1")
                .getObject("data", LoginBean.class);
    }

    /** The account saved on the phone and logged into the IM stand-in, as register leaves it. */
    protected static LoginBean signIn() throws Exception {
        LoginBean user = signUp();
        EMClient.getInstance().login(user.getUser_emchat_name(), user.getUser_emchat_password(), null);
        MMKV.defaultMMKV().encode("token", user.getToken());
        MMKV.defaultMMKV().encode("userId", user.getUser_id());
        AccountUtils.saveUserCache(user);
        return user;
    }

    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The Activity that from started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, as answers arrive from the stand-ins. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }
}
