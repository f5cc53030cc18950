/*
 * These Robolectric tests cover the moments feed and a user's album: which posts a viewer sees,
 * likes, comments with replies and deletion, post deletion, links and phone numbers, privacy
 * settings, and paging. Posts are written straight into the server record through CircleApi.
 * friend and addPost are public static so that other tests can reuse them. openMoments or open
 * must run before view, text, comments, send and pull, which read the circle and list fields; each
 * reopen replaces both fields.
 */
package com.dorromex.imchat.ui.main.find.friendcircle;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.api.ApiServer;
import standin.api.CircleApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FriendCircleActivityTest extends AppTest {
    private Activity circle;
    private RecyclerView list;

    /**
     * Signs up a new user and makes them my friend, returning the friend's login.
     */
    public static LoginBean friend(LoginBean me) throws Exception {
        LoginBean other = signUp();
        befriend(me, other);
        return other;
    }

    /**
     * Returns the new post's id, which the comment and like requests take as community_id.
     */
    public static String addPost(LoginBean author, String text, String... images) {
        return CircleApi.addPost(ApiServer.byId(author.getUser_id()), text, images);
    }

    private void openMoments(int count) throws Exception {
        MainActivity main = tab(1);
        main.findViewById(R.id.txt_pengyouquan).performClick();
        open(main, count);
    }

    /**
     * The wait needs the exact item count, so a wrong count times out. It also needs row 0 bound,
     * so the helpers can read it at once.
     */
    private void open(Activity from, int count) throws Exception {
        circle = next(from);
        list = (RecyclerView) circle.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
    }

    private TextView view(int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll far rows into view first.
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position, int id) {
        return view(position, id).getText().toString();
    }

    private ViewGroup comments() {
        // Reads the comment block of the first post only.
        return (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_comments);
    }

    private void send(String comment) {
        type(circle.findViewById(R.id.et_comment), comment);
        circle.findViewById(R.id.btn_send).performClick();
    }

    /** Pulls up at the bottom (1) or down at the top (-1). */
    private void pull(int direction) throws Exception {
        // Scrolls to the last row for 1 or to the first for -1, and waits until the list cannot
        // scroll further that way. Only then does the drag reach the refresh layout.
        list.scrollToPosition(direction > 0 ? list.getAdapter().getItemCount() - 1 : 0);
        waitFor(() -> !list.canScrollVertically(direction));
        // For 1 the drag runs from y 250 to 100 (upward); for -1 it runs from 250 to 400
        // (downward).
        drag(circle.findViewById(R.id.smart_refresh), 250, 250 - 150 * direction);
    }

    @Test
    public void feedShowsThePostsThisUserMaySee() throws Exception {
        LoginBean me = signIn();
        LoginBean friend = friend(me);
        addPost(me, "我的动态");
        addPost(signUp(), "陌生人的动态");
        addPost(friend, "好友的动态");
        // The stranger's post is left out, so two remain. They are listed newest first, so the
        // friend's post, added last, is at row 0.
        openMoments(2);
        assertEquals("朋友圈", ((TextView) circle.findViewById(R.id.tv_title)).getText());
        assertEquals("好友的动态", text(0, R.id.tv_content));
        assertEquals(friend.getNickname(), text(0, R.id.tv_name));
        assertEquals("我的动态", text(1, R.id.tv_content));
    }

    @Test
    public void profileShowsThatUsersPosts() throws Exception {
        LoginBean me = signIn();
        LoginBean friend = friend(me);
        addPost(friend, "好友的第一条");
        addPost(me, "我的动态");
        addPost(friend, "好友的第二条");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = tab(1);
        main.findViewById(R.id.txt_saoyisao).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "imchat?type=1&id=" + friend.getUser_id()));
        Activity profile = next(main);
        // A filled QR-code field shows the profile has loaded before its album row is tapped.
        waitFor(() -> ((TextView) profile.findViewById(R.id.tv_user_qrcode)).length() > 0);
        profile.findViewById(R.id.ll_friend_circle).performClick();
        open(profile, 2);
        // The album lists only that friend's two posts, newest first, and leaves out my post in
        // between.
        assertEquals("个人相册", ((TextView) circle.findViewById(R.id.tv_title)).getText());
        assertEquals("好友的第二条", text(0, R.id.tv_content));
        assertEquals("好友的第一条", text(1, R.id.tv_content));
    }

    @Test
    public void likeAndUnlike() throws Exception {
        LoginBean me = signIn();
        addPost(friend(me), "好友的动态");
        openMoments(1);
        view(0, R.id.tv_like).performClick();
        waitForToast("点赞成功");
        waitFor(() -> text(0, R.id.tv_like).equals("取消"));
        assertEquals("♥ " + me.getNickname(), text(0, R.id.tv_likes));
        // Reopening reloads from the server, proving the like was saved and not only shown.
        openMoments(1);
        assertEquals("♥ " + me.getNickname(), text(0, R.id.tv_likes));
        view(0, R.id.tv_like).performClick();
        waitFor(() -> text(0, R.id.tv_like).equals("赞"));
        // With no likes left, the likes line is hidden rather than left empty.
        assertEquals(View.GONE, view(0, R.id.tv_likes).getVisibility());
        openMoments(1);
        assertEquals("赞", text(0, R.id.tv_like));
    }

    @Test
    public void lostPageEndsLoadMore() throws Exception {
        addPost(signIn(), "我的动态");
        openMoments(1);
        // With the next-page request dropped, the load-more pull must still end, so the refresh
        // layout's private loading flag returns to false.
        drop("/Api/Community/get_community_list_1_1");
        pull(1);
        waitFor(() -> !(boolean) ReflectionHelpers.getField(circle.findViewById(R.id.smart_refresh), "loading"));
    }

    @Test
    public void likeAnsweredAfterLeavingIsDropped() throws Exception {
        LoginBean me = signIn();
        addPost(friend(me), "好友的动态");
        openMoments(1);
        view(0, R.id.tv_like).performClick();
        // The screen is destroyed right after the like is sent, and the toast is still expected
        // when the answer comes.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(circle);
        waitForToast("点赞成功");
    }

    @Test
    public void commentReplyAndDeleteOwnComment() throws Exception {
        LoginBean me = signIn();
        LoginBean friend = friend(me);
        String post = addPost(friend, "好友的动态");
        post("Api/CommunityComment/post_update", "token", friend.getToken(), "community_id", post, "comment_content", "早");
        openMoments(1);
        view(0, R.id.tv_comment).performClick();
        assertEquals(View.VISIBLE, circle.findViewById(R.id.ll_edit_body).getVisibility());
        // A comment of only a space is rejected with a toast rather than sent.
        send(" ");
        waitForToast("请输入评论内容");
        send("好看");
        waitFor(() -> comments().getChildCount() == 2);
        // My comment is added after the friend's earlier one, so it is at child 1.
        assertEquals(me.getNickname() + "：好看", ((TextView) comments().getChildAt(1)).getText().toString());
        // Tapping the friend's comment turns the next send into a reply, shown in the input's
        // hint.
        comments().getChildAt(0).performClick();
        assertEquals("回复" + friend.getNickname(), ((EditText) circle.findViewById(R.id.et_comment)).getHint().toString());
        send("你也早");
        waitFor(() -> comments().getChildCount() == 3);
        openMoments(1);
        assertEquals(me.getNickname() + " 回复 " + friend.getNickname() + "：你也早", ((TextView) comments().getChildAt(2)).getText().toString());
        // Tapping my own comment offers deletion, which is confirmed through the dialog's positive
        // button.
        comments().getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> comments().getChildCount() == 2);
        openMoments(1);
        assertEquals(2, comments().getChildCount());
        // Only my plain comment was removed; the friend's comment stays first and my reply follows
        // it.
        assertEquals(friend.getNickname() + "：早", ((TextView) comments().getChildAt(0)).getText().toString());
    }

    @Test
    public void deleteOwnPost() throws Exception {
        LoginBean me = signIn();
        addPost(me, "我的动态");
        addPost(friend(me), "好友的动态");
        openMoments(2);
        // Row 0 is the friend's newer post, which shows no delete button. Row 1 is mine, which
        // does.
        assertEquals(View.GONE, view(0, R.id.tv_delete).getVisibility());
        view(1, R.id.tv_delete).performClick();
        waitForToast("删除成功");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        openMoments(1);
        assertEquals("好友的动态", text(0, R.id.tv_content));
    }

    @Test
    public void linksAndPhoneNumbersOpen() throws Exception {
        LoginBean me = signIn();
        addPost(me, "看 http://my-site.example:8080/a_b%20c?x=1 或打 13912345678，不是 12345678901");
        openMoments(1);
        TextView content = view(0, R.id.tv_content);
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Exactly two spans are expected: the whole URL, including port, underscore, percent
        // escape and query, and the first number. The other 11-digit number gets no span.
        assertEquals(2, spans.length);
        spans[0].onClick(content);
        assertEquals("http://my-site.example:8080/a_b%20c?x=1", shadowOf(circle).getNextStartedActivity().getDataString());
        spans[1].onClick(content);
        Intent dial = shadowOf(circle).getNextStartedActivity();
        // The number's span opens the dialer with a tel: URI rather than calling directly.
        assertEquals(Intent.ACTION_DIAL + " tel:13912345678", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void circlePermissionsAreHonoured() throws Exception {
        LoginBean me = signIn();
        LoginBean hidden = friend(me), hiding = friend(me);
        addPost(me, "我的动态");
        addPost(hidden, "不看他");
        addPost(hiding, "不让他看");
        // Type 1 is set by me about hidden, and type 2 by hiding about me. Together they remove
        // both friends' posts from my feed.
        post("Api/Community/communityPermissionSet", "token", me.getToken(), "user_id", hidden.getUser_id(), "type", "1");
        post("Api/Community/communityPermissionSet", "token", hiding.getToken(), "user_id", me.getUser_id(), "type", "2");
        openMoments(1);
        assertEquals("我的动态", text(0, R.id.tv_content));
        // Sending the same two settings again brings all three posts back, so each call toggles
        // its setting.
        post("Api/Community/communityPermissionSet", "token", me.getToken(), "user_id", hidden.getUser_id(), "type", "1");
        post("Api/Community/communityPermissionSet", "token", hiding.getToken(), "user_id", me.getUser_id(), "type", "2");
        openMoments(3);
    }

    @Test
    public void pagesOfTen() throws Exception {
        LoginBean me = signIn();
        // Posts are added from the first to the twelfth, so the twelfth is newest and appears
        // first.
        for (int i = 1; i <= 12; i++) addPost(me, "第" + i + "条");
        // A page holds ten posts, so the first load shows 10 of the 12.
        openMoments(10);
        pull(1);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        // After loading more, the oldest post is last, at row 11.
        assertEquals("第1条", text(11, R.id.tv_content));
        pull(-1);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Pulling down at the top reloads only the first page, so the count goes back to 10 with
        // the newest post first.
        assertEquals("第12条", text(0, R.id.tv_content));
    }
}
