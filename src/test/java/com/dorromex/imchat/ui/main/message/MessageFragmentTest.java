/*
 * Drives the message tab of MainActivity against conversations seeded through EMStandInServer.
 * start() signs in a user, signs up a peer, creates a group that the peer owns with the user as a
 * member, and sends three texts: peer to user, peer to group, and user to self. It then launches
 * the app and keeps the tab's EaseConversationList in the list field, and each test calls it
 * first. The tests then tap or long-press rows and post EventBusUtils events that make the tab
 * reload, checking the started intents, toasts, dialogs, the connection banner and the add popup.
 */
package com.dorromex.imchat.ui.main.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.find.scan.CapTureActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.util.EventBusUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMStandInServer;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.GroupPickContactsActivity;
import com.hyphenate.easeui.widget.EaseConversationList;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends AppTest {
    /**
     * Set by start(); every test reads them only after start() has returned.
     */
    private LoginBean me, peer;
    private String groupId;
    private MainActivity main;
    private EaseConversationList list;

    /** Signs in with a chat from a peer and one in the peer's group, then opens the message tab. */
    private void start() throws Exception {
        me = signIn();
        peer = signUp();
        groupId = EMStandInServer.createGroup(peer.getUser_emchat_name(), "周末群", Collections.singletonList(me.getUser_emchat_name()));
        EMStandInServer.sendText(peer.getUser_emchat_name(), me.getUser_emchat_name(), false, "你好");
        // The short pauses give the three messages distinct times, which fixes the row order the
        // tests rely on: own conversation at row 0, group at row 1, peer at row 2.
        Thread.sleep(2);
        EMStandInServer.sendText(peer.getUser_emchat_name(), groupId, true, "大家好");
        Thread.sleep(2);
        EMStandInServer.sendText(me.getUser_emchat_name(), me.getUser_emchat_name(), false, "备忘");
        main = startApp();
        // The message tab is taken to be the first fragment in the activity's fragment manager,
        // and find digs its EaseConversationList out of that fragment's view.
        list = find(main.getSupportFragmentManager().getFragments().get(0).getView(), EaseConversationList.class);
    }

    /**
     * Builds the row view for position straight from the adapter, with no recycled view, and
     * returns the text of the TextView that find locates in it; the tests compare this text with a
     * conversation name.
     */
    private String rowName(int position) {
        return find(list.getAdapter().getView(position, null, list), TextView.class).getText().toString();
    }

    /**
     * The group row opens ChatActivity with the group id and chatType 2, while the one-to-one row
     * passes only userId and has no chatType extra.
     */
    @Test
    public void listsConversationsAndOpensChat() throws Exception {
        start();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("周末群", rowName(1));
        // The arguments are view, position and id, so position 1 is the group row.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(groupId, intent.getStringExtra("userId"));
        assertEquals(2, intent.getIntExtra("chatType", 0));
        list.performItemClick(null, 2, 2);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(peer.getUser_emchat_name(), intent.getStringExtra("userId"));
        assertFalse(intent.hasExtra("chatType"));
    }

    @Test
    public void ownConversationGivesToastAndLongPressDeletes() throws Exception {
        start();
        // Row 0 is the user's own conversation, which gives a toast and starts no activity.
        list.performItemClick(null, 0, 0);
        assertTrue(ShadowToast.showedToast("不能和自己聊天"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Dialog item 1 takes the row out of the adapter, leaving two rows. After the client
        // reloads its conversations and event 1 refreshes the tab, the count is back to three, so
        // that choice does not remove the stored conversation.
        longPressFirstRow(1);
        assertEquals(2, list.getAdapter().getCount());
        EMClient.getInstance().chatManager().loadAllConversations();
        EventBusUtils.post(new EventBusUtils.EventMessage<>(1));
        assertEquals(3, list.getAdapter().getCount());
        // Item 0 on the same row survives a reload: two rows remain and the group moves up to row
        // 0.
        longPressFirstRow(0);
        EMClient.getInstance().chatManager().loadAllConversations();
        EventBusUtils.post(new EventBusUtils.EventMessage<>(1));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("周末群", rowName(0));
    }

    /**
     * Idles the main looper for 100 ms so that posted work such as layout runs and getChildAt(0)
     * has a view. It then long-presses that first visible row and clicks the given item of the
     * AlertDialog that opens.
     */
    private void longPressFirstRow(int item) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    @Test
    public void eventsRefreshAndEventFourStoresGroup() throws Exception {
        start();
        // Checks that each code refreshes the list. At even indexes the group conversation is
        // deleted first and the count must drop to 2; at odd indexes the conversations are
        // reloaded and the count must return to 3. For example, code 1 (i=0) expects 2, code 2
        // (i=1) expects 3, and 1000007 (i=6) expects 2.
        int[] codes = {1, 2, 3, 6, 8, 32, 1000007};
        for (int i = 0; i < codes.length; i++) {
            if (i % 2 == 0) EMClient.getInstance().chatManager().deleteConversation(groupId, false);
            else EMClient.getInstance().chatManager().loadAllConversations();
            EventBusUtils.post(new EventBusUtils.EventMessage<>(codes[i]));
            assertEquals("event " + codes[i], i % 2 == 0 ? 2 : 3, list.getAdapter().getCount());
        }
        // The peer renames the group and sets its logo on the API server. Event 4, which carries
        // the group id, must then lead the app to store that group in DemoHelper's user-connect
        // group JSON, which waitFor polls for.
        post("Api/Group/post_update_group", "token", peer.getToken(), "group_emchat_id", groupId, "group_name", "读书会", "group_logo", "/photo/g.png");
        EventBusUtils.post(new EventBusUtils.EventMessage<>(4, groupId));
        waitFor(() -> DemoHelper.getUserConnectGroupJson().getJSONObject(groupId) != null);
        assertEquals("/photo/g.png", DemoHelper.getUserConnectGroupJson().getJSONObject(groupId).getString("group_logo"));
        // A reload followed by event 8 rebuilds the rows, so row 1 now shows the new name 读书会.
        EMClient.getInstance().chatManager().loadAllConversations();
        EventBusUtils.post(new EventBusUtils.EventMessage<>(8));
        assertEquals("读书会", rowName(1));
    }

    @Test
    public void connectionBanner() throws Exception {
        start();
        View banner = main.findViewById(R.id.tv_connect_errormsg);
        // The visibility checked is the banner TextView's grandparent, not the TextView itself.
        View container = (View) banner.getParent().getParent();
        assertEquals(View.GONE, container.getVisibility());
        EMClient.getInstance().logout(true, null);
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        assertEquals("不能连接到聊天服务器", ((TextView) banner).getText().toString());
        EMClient.getInstance().login(me.getUser_emchat_name(), me.getUser_emchat_password(), null);
        waitFor(() -> container.getVisibility() == View.GONE);
        // With no active network, the same logout shows the network message instead of the server
        // message, so the banner text depends on the ConnectivityManager state when the disconnect
        // is handled.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EMClient.getInstance().logout(true, null);
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        assertEquals("当前网络不可用，请检查网络设置", ((TextView) banner).getText().toString());
    }

    @Test
    public void addPopupOpensItsScreens() throws Exception {
        start();
        String[] screens = {GroupPickContactsActivity.class.getName(), SearchUserActivity.class.getName()};
        int[] items = {R.id.tv_1, R.id.tv_2};
        // Items tv_1 and tv_2 start their screens directly; the scan item is handled separately
        // because it goes through a permission request.
        for (int i = 0; i < 2; i++) {
            popupItem(items[i]).performClick();
            assertEquals(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        popupItem(R.id.tv_3).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The permission request is answered with PERMISSION_DENIED through
        // onRequestPermissionsResult, which must produce the refusal toast.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast("权限被禁止，无法使用"));
        // Clears any queued starts so that the next check sees only what the click after the grant
        // starts. The scanner is then started for a result.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        popupItem(R.id.tv_3).performClick();
        assertEquals(CapTureActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Opens the add popup again on each call and checks the item's label against its id: tv_1 must
     * read 发起群聊, tv_2 添加朋友, and any other id 扫一扫.
     */
    private View popupItem(int id) {
        main.findViewById(R.id.iv_btn_add).performClick();
        TextView item = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
        assertEquals(new String[]{"发起群聊", "添加朋友", "扫一扫"}[id == R.id.tv_1 ? 0 : id == R.id.tv_2 ? 1 : 2], item.getText().toString());
        return item;
    }
}
