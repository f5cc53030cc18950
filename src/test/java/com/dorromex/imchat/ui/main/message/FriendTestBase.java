package com.dorromex.imchat.ui.main.message;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.hyphenate.chat.EMStandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps the friends tests share: reaching profiles as a user does. */
public abstract class FriendTestBase extends AppTest {

    /** What the API tells me about other. */
    protected static JSONObject info(LoginBean me, LoginBean other) throws Exception {
        return post("Api/UserApi/getInfo", "token", me.getToken(), "user_id", other.getUser_id()).getJSONObject("data");
    }

    /** Types the key into the message tab's search and gives the screen the answer opens. */
    protected static <T extends Activity> T search(String key) throws Exception {
        MainActivity main = startApp();
        click(main, R.id.iv_search);
        final SearchUserActivity search = next(main);
        type(search.findViewById(R.id.et_search), key);
        click(search, R.id.tv_search);
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        return next(search);
    }

    /** A loaded profile of a friend, opened from the search. */
    protected static UserInfoActivity friendProfile(LoginBean friend) throws Exception {
        final UserInfoActivity profile = search(friend.getMobile());
        waitFor(() -> profile.findViewById(R.id.ll_friend_info).isShown());
        return profile;
    }

    /** A stranger writes to me; his profile is opened from the chat on the message tab. */
    protected static UserInfoActivity strangerProfile(LoginBean me, LoginBean stranger) throws Exception {
        EMStandInServer.sendText(stranger.getUser_emchat_name(), me.getUser_emchat_name(), false, "你好");
        Activity chat = openChat(startApp(), stranger.getUser_emchat_name());
        click(chat, R.id.tv_chat_detail);
        final UserInfoActivity profile = next(chat);
        waitFor(() -> profile.findViewById(R.id.strange_user_info).isShown());
        return profile;
    }
}
