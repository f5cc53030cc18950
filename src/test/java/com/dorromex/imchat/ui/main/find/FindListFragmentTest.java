/*
 * These Robolectric tests cover the discover tab, which is tab 1 of MainActivity. They check the
 * unread-notice counter for likes and comments on my posts, a notice reply that arrives after the
 * screen is destroyed, and where each row leads. The counter is checked in two places: dot inside
 * the fragment content and badge beside the tab bar. Posts and friendships come from
 * FriendCircleActivityTest's helpers and direct API posts.
 */
package com.dorromex.imchat.ui.main.find;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.find.friendcircle.FriendCircleActivity;
import com.dorromex.imchat.ui.main.find.scan.CapTureActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import standin.api.ApiServer;

import static com.dorromex.imchat.ui.main.find.friendcircle.FriendCircleActivityTest.addPost;
import static com.dorromex.imchat.ui.main.find.friendcircle.FriendCircleActivityTest.friend;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FindListFragmentTest extends AppTest {

    private static TextView dot(MainActivity main) {
        // Looks up the counter inside the fragment container, so it does not find the copy near
        // the tab bar.
        return (TextView) main.findViewById(R.id.fl_content).findViewById(R.id.unread_find_number);
    }

    private static TextView badge(MainActivity main) {
        // Searches from the tab layout's parent, which finds the tab-bar copy that has the same
        // id.
        return (TextView) ((ViewGroup) main.findViewById(R.id.tab_layout).getParent()).findViewById(R.id.unread_find_number);
    }

    @Test
    public void noticeShowsUnreadCountAndNewestAvatarUntilRead() throws Exception {
        LoginBean me = signIn();
        LoginBean friend = friend(me);
        // Gives the friend a logo, so the notice has an avatar to show next to the count.
        ApiServer.byId(friend.getUser_id()).user_logo = "http://imchatapp.oss-accelerate.aliyuncs.com/photo/1.jpg";
        String post = addPost(me, "我的动态");
        // One like and one comment on my post make two unread notices.
        post("Api/CommunityLike/post_update", "token", friend.getToken(), "community_id", post);
        post("Api/CommunityComment/post_update", "token", friend.getToken(), "community_id", post, "comment_content", "赞");
        MainActivity main = tab(1);
        waitFor(() -> dot(main).getVisibility() == View.VISIBLE);
        assertEquals("2", dot(main).getText().toString());
        assertEquals("2", badge(main).getText().toString());
        assertEquals(View.VISIBLE, badge(main).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_right_red).getVisibility());
        // Opening the moments feed counts as reading the notices. The wait makes sure the feed has
        // loaded before a new comment is added.
        main.findViewById(R.id.txt_pengyouquan).performClick();
        Activity circle = next(main);
        waitFor(() -> ((ViewGroup) circle.findViewById(R.id.recycle_view)).getChildCount() == 1);
        post("Api/CommunityComment/post_update", "token", friend.getToken(), "community_id", post, "comment_content", "再赞");
        MainActivity again = tab(1);
        // A fresh tab shows only the one new comment, so the earlier two were cleared by the
        // visit.
        waitFor(() -> "1".equals(dot(again).getText().toString()));
        assertEquals("1", badge(again).getText().toString());
    }

    @Test
    public void noticeAnsweredAfterLeavingIsDropped() throws Exception {
        signIn();
        // Holds the notice request unanswered, destroys the tab's activity, then releases the
        // request and waits until the reply has been handled.
        CountDownLatch notice = hold("/Api/Community/notice");
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(tab(1));
        notice.countDown();
        answered();
    }

    @Test
    public void rowsOpenMomentsAndScanOrSayOnUpdate() throws Exception {
        LoginBean me = signIn();
        MainActivity main = tab(1);
        main.findViewById(R.id.txt_pengyouquan).performClick();
        Intent moments = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendCircleActivity.class.getName(), moments.getComponent().getClassName());
        assertEquals(me.getUser_id(), moments.getStringExtra("userId"));
        assertEquals("true", moments.getStringExtra("isfind"));
        // Granting the camera permission lets the scan screen start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.txt_saoyisao).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CapTureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because a request started from a fragment carries the
        // fragment's index in the upper bits.
        assertEquals(8, scan.requestCode & 0xffff);
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "不是名片"));
        waitForToast("二维码数据异常");
        for (int row : new int[]{R.id.txt_game, R.id.txt_nearby, R.id.txt_small}) {
            // The reset makes each row wait for its own toast rather than the previous row's.
            ShadowToast.reset();
            main.findViewById(row).performClick();
            waitForToast("功能正在开发中，敬请期待");
        }
    }
}
