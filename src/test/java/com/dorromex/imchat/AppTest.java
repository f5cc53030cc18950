package com.dorromex.imchat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.FastClickUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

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
    private static final Map<String, ApiServer.Handler> replaced = new HashMap<>();

    @BeforeClass
    public static void startServers() throws Exception {
        ApiServer.start();
    }

    /**
     * Runs what a test's last click left queued, such as ButterKnife re-enabling clicks, and lets
     * the next test's first complaint pass FastClickUtil's one-second guard.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
        routes().putAll(replaced);
        replaced.clear();
    }

    private static Map<String, ApiServer.Handler> routes() {
        return ReflectionHelpers.getStaticField(ApiServer.class, "routes");
    }

    /** Until the test ends, the stand-in drops each call to the route unanswered, as a lost network does. */
    protected static void drop(String route) {
        replaced.put(route, routes().put(route, call -> {
            throw new IllegalStateException("dropped " + route);
        }));
    }

    /** Until the test counts the latch down, the stand-in holds each call to the route (and those after it) unanswered. */
    protected static CountDownLatch hold(String route) {
        CountDownLatch latch = new CountDownLatch(1);
        ApiServer.Handler handler = routes().get(route);
        replaced.put(route, routes().put(route, call -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return handler.handle(call);
        }));
        return latch;
    }

    /** Once the calls under way have ended, the stand-in answers the route again. */
    protected static void undrop(String route) throws Exception {
        answered();
        routes().put(route, replaced.remove(route));
    }

    /** Runs the main looper until every call under way has ended and its callback has run. */
    protected static void answered() throws Exception {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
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
        use(user);
        return user;
    }

    /** Signs the phone in as an existing account. */
    protected static void use(LoginBean user) {
        EMClient.getInstance().login(user.getUser_emchat_name(), user.getUser_emchat_password(), null);
        MMKV.defaultMMKV().encode("token", user.getToken());
        MMKV.defaultMMKV().encode("userId", user.getUser_id());
        AccountUtils.saveUserCache(user);
    }

    /** Other asks me to be friends and I agree. */
    protected static void befriend(LoginBean me, LoginBean other) throws Exception {
        post("Api/FriendsApi/submitApply", "token", other.getToken(), "user_id", me.getUser_id());
        String id = post("Api/FriendsApi/getNewFriendList", "token", me.getToken()).getJSONArray("data").getJSONObject(0).getString("id");
        post("Api/FriendsApi/doHandleApply", "token", me.getToken(), "state", "1", "id", id);
    }

    /** Sets the pay password 123456, on the stand-in and in the saved account. */
    protected static void setPayPassword(LoginBean user) throws Exception {
        post("Api/UserApi/editPayPwd", "token", user.getToken(), "pay_pwd", "123456");
        user.setPay_pwd("1");
        AccountUtils.saveUserCache(user);
    }

    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The app started on tab i (0 messages, 1 discover, 2 me). */
    protected static MainActivity tab(int i) {
        MainActivity main = startApp();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(i).select();
        return main;
    }

    /** Taps the conversation's row on the message tab and gives the chat it opens. */
    protected static <T extends Activity> T openChat(Activity main, String conversationId) throws Exception {
        EaseConversationList list = find(main.getWindow().getDecorView(), EaseConversationList.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItem(i).conversationId().equals(conversationId)) list.performItemClick(null, i, i);
        }
        return next(main);
    }

    /** Picks an item of the message tab's "+" popup (R.id.tv_1..tv_3). */
    protected static void addMenu(Activity main, int item) {
        main.findViewById(R.id.iv_btn_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** The first view of the type under view, itself included. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A tap a frame after the last (ButterKnife drops taps within one frame), then what it queued. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Hands picture back to the gallery pick that screen started. */
    protected static void pickPicture(Activity screen, File picture) {
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }

    protected static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger down at fromY, moved to toY and lifted. */
    protected static void drag(View view, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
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
