/*
 * Opens the search screen from the add menu (tv_2) and checks its outcomes. An empty query toasts
 * 请输入搜索内容 and an unknown query toasts 该用户不存在. A stranger's mobile opens StrangerUserInfoActivity
 * marked 来自搜索, and a friend's user name opens UserInfoActivity for that friend.
 */
package com.dorromex.imchat.ui.main.message;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchUserActivityTest extends FriendTestBase {

    @Test
    public void searchOpensStrangerOrFriendProfile() throws Exception {
        LoginBean me = signIn(), stranger = signUp(), friend = signUp();
        befriend(me, friend);
        MainActivity main = startApp();
        addMenu(main, R.id.tv_2);
        final SearchUserActivity search = next(main);
        click(search, R.id.tv_search);
        waitForToast("请输入搜索内容");
        // Putting text in front of a fresh mobile number gives a query that no account can match.
        type(search.findViewById(R.id.et_search), "无此人" + newMobile());
        click(search, R.id.tv_search);
        waitForToast("该用户不存在");
        type(search.findViewById(R.id.et_search), stranger.getMobile());
        click(search, R.id.tv_search);
        // The profile is started asynchronously, so the test waits for a queued start before
        // taking it with next.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        StrangerUserInfoActivity strangerInfo = next(search);
        assertEquals(stranger.getNickname(), text(strangerInfo, R.id.tv_user_nickname));
        assertEquals("来自搜索", text(strangerInfo, R.id.tv_search_from));
        type(search.findViewById(R.id.et_search), friend.getUser_name());
        click(search, R.id.tv_search);
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        UserInfoActivity profile = next(search);
        assertEquals(friend.getUser_emchat_name(), profile.getIntent().getStringExtra("user_emchat_name"));
    }
}
