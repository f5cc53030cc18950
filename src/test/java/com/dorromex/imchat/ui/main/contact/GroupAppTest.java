package com.dorromex.imchat.ui.main.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.AccountUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMStandInServer;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import standin.camera.Camera;

import static org.robolectric.Shadows.shadowOf;

/** Helpers the group-area tests share: friends, switching account, the chat row, the scanner. */
public abstract class GroupAppTest extends AppTest {

    protected static void befriend(LoginBean me, LoginBean other) throws Exception {
        post("Api/FriendsApi/submitApply", "token", other.getToken(), "user_id", me.getUser_id());
        String id = post("Api/FriendsApi/getNewFriendList", "token", me.getToken()).getJSONArray("data").getJSONObject(0).getString("id");
        post("Api/FriendsApi/doHandleApply", "token", me.getToken(), "state", "1", "id", id);
    }

    protected static LoginBean named(String nickname) throws Exception {
        LoginBean user = signUp();
        post("Api/UserApi/editUserInfo", "token", user.getToken(), "nickname", nickname);
        user.setNickname(nickname);
        return user;
    }

    /** Signs the phone in as an existing account. */
    protected static void use(LoginBean user) {
        EMClient.getInstance().login(user.getUser_emchat_name(), user.getUser_emchat_password(), null);
        MMKV.defaultMMKV().encode("token", user.getToken());
        MMKV.defaultMMKV().encode("userId", user.getUser_id());
        AccountUtils.saveUserCache(user);
    }

    /** Taps the conversation's row on the message tab and gives the chat it opens. */
    protected static <T extends Activity> T openChat(Activity main, String conversationId) throws Exception {
        EaseConversationList list = find(main.getWindow().getDecorView(), EaseConversationList.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItem(i).conversationId().equals(conversationId)) list.performItemClick(null, i, i);
        }
        return next(main);
    }

    /** From the app's start as user: the group's chat on the message tab, then its detail screen. */
    protected static GroupDetailActivity groupDetail(LoginBean user, String groupId, int members) throws Exception {
        use(user);
        EMStandInServer.sendText(user.getUser_emchat_name(), groupId, true, "大家好");
        Activity chat = openChat(startApp(), groupId);
        chat.findViewById(R.id.tv_chat_detail).performClick();
        GroupDetailActivity detail = next(chat);
        GridView grid = (GridView) detail.findViewById(R.id.mGridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == members);
        return detail;
    }

    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Picks an item of the message tab's "+" popup (R.id.tv_1..tv_3). */
    protected static void addMenu(Activity main, int item) {
        main.findViewById(R.id.iv_btn_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** Puts a QR code of text (or, for null, a blank frame) before the camera. */
    protected static void showCamera(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        BitMatrix matrix = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        Camera.setFrame(bitmap);
    }

    /** Runs the scanner that host (MainActivity) started for a fragment and hands its result back. */
    protected static void scan(Activity host, Runnable start) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        start.run();
        Intent request = shadowOf(host).peekNextStartedActivity();
        Activity capture = next(host);
        shadowOf(host).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }
}
