/*
 * Tests ChatActivity as reached from the message tab. openChat builds a signed-in user, a peer, a
 * group the peer owns with the user in it, two direct texts and one group text, then starts the
 * app and taps a conversation row. It leaves me, peer, groupId and messages set for each test and
 * for the text and started helpers. Tests check the rows the chat shows, the extras of the screens
 * its buttons start, and messages that arrive, are sent, are built from a red packet event or a
 * picked card, or are forwarded.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.contact.ContactListActivity;
import com.dorromex.imchat.ui.main.contact.GroupDetailActivity;
import com.dorromex.imchat.ui.main.contact.red.RedActivity;
import com.dorromex.imchat.ui.main.contact.red.RedInfoActivity;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.dorromex.imchat.ui.main.message.UserInfoActivity;
import com.dorromex.imchat.util.EventBusUtils;
import com.hyphenate.chat.EMStandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.Collections;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class ChatActivityTest extends AppTest {
    private LoginBean me, peer;
    private String groupId;
    private ListView messages;

    /** A peer's chat (row 1) and the peer's group (row 0, newest) on the message tab; opens one. */
    private ChatActivity openChat(int row) throws Exception {
        me = signIn();
        peer = signUp();
        groupId = EMStandInServer.createGroup(peer.getUser_emchat_name(), "周末群", Collections.singletonList(me.getUser_emchat_name()));
        EMStandInServer.sendText(peer.getUser_emchat_name(), me.getUser_emchat_name(), false, "你好");
        EMStandInServer.sendText(peer.getUser_emchat_name(), me.getUser_emchat_name(), false, "在吗");
        // Gives the group text a later time than the direct texts, so the group sorts as the
        // newest conversation.
        Thread.sleep(2);
        EMStandInServer.sendText(peer.getUser_emchat_name(), groupId, true, "大家好");
        MainActivity main = startApp();
        ListView list = find(main.findViewById(R.id.fl_conversation_list), ListView.class);
        list.performItemClick(null, row, row);
        ChatActivity chat = next(main);
        messages = (ListView) chat.findViewById(R.id.lv_chat_message);
        return chat;
    }

    private String text(int position) {
        // Each row is expected to be a TextView. A null convertView makes the adapter build the
        // row fresh.
        return ((TextView) messages.getAdapter().getView(position, null, messages)).getText().toString();
    }

    private Intent started(Activity activity, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen started since the last check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsAndSendsMessages() throws Exception {
        ChatActivity chat = openChat(1);
        // activityInstance points at the chat set up most recently, which the forwarding test also
        // relies on.
        assertSame(chat, ChatActivity.activityInstance);
        assertEquals(peer.getUser_emchat_name(), ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // Row 1 is the direct chat, holding its two texts.
        assertEquals(2, messages.getAdapter().getCount());
        // Rows read as sender, a full-width colon, then the text.
        assertEquals(peer.getUser_emchat_name() + "：在吗", text(1));
        // Sending with an empty box adds no row.
        chat.findViewById(R.id.btn_chat_send).performClick();
        assertEquals(2, messages.getAdapter().getCount());
        ((TextView) chat.findViewById(R.id.et_chat_message)).setText("在的");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // Own messages show with the prefix 我 and go to the end of the list.
        assertEquals("我：在的", text(2));
        EMStandInServer.sendText(peer.getUser_emchat_name(), me.getUser_emchat_name(), false, "好的");
        // The incoming text arrives asynchronously, so this polls until the fourth row exists.
        waitFor(() -> messages.getAdapter().getCount() == 4);
        assertEquals(peer.getUser_emchat_name() + "：好的", text(3));
    }

    @Test
    public void buttonsStartTheirScreens() throws Exception {
        ChatActivity chat = openChat(0);
        chat.findViewById(R.id.btn_chat_red).performClick();
        Intent intent = started(chat, RedActivity.class);
        assertEquals(groupId, intent.getStringExtra("toChatUsername"));
        // A group chat passes chatType 2 and the member count as a string. The peer as owner plus
        // me makes 2.
        assertEquals(2, intent.getIntExtra("chatType", 0));
        assertEquals("2", intent.getStringExtra("MemBerCount"));
        chat.findViewById(R.id.tv_chat_detail).performClick();
        assertEquals(groupId, started(chat, GroupDetailActivity.class).getStringExtra("groupId"));
        // A direct chat is set up separately, from an intent that carries only userId.
        Intent single = new Intent(chat, ChatActivity.class).putExtra("userId", peer.getUser_emchat_name());
        chat = Robolectric.buildActivity(ChatActivity.class, single).setup().get();
        chat.findViewById(R.id.btn_chat_red).performClick();
        intent = started(chat, RedActivity.class);
        // A direct chat passes chatType 1 and no member count.
        assertEquals(1, intent.getIntExtra("chatType", 0));
        assertFalse(intent.hasExtra("MemBerCount"));
        chat.findViewById(R.id.tv_chat_detail).performClick();
        assertEquals(peer.getUser_emchat_name(), started(chat, UserInfoActivity.class).getStringExtra("user_emchat_name"));
    }

    @Test
    public void paidRedPacketIsSentAndTapOpensItsDetails() throws Exception {
        ChatActivity chat = openChat(0);
        // Sets the pay password and balance straight on the server's record, so give_gift can pay
        // 2 from 10.
        ApiServer.User user = ApiServer.byToken(me.getToken());
        user.payPassword = "123456";
        user.balance = new BigDecimal("10");
        String redId = post("Api/GiftApi/give_gift", "token", me.getToken(), "money", "2", "quantity", "2",
                "type", "1", "title", "恭喜发财", "pay_pwd", "123456").getString("data");
        // Event code 19 carries the packet id, amount and title. The chat turns it into a message
        // at row 1, after the group text.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(19, redId, "2", "恭喜发财"));
        assertEquals("我：[红包]恭喜发财", text(1));
        messages.performItemClick(null, 1, 1);
        // Opening the packet is asynchronous, hence the wait for a started screen.
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent intent = started(chat, RedInfoActivity.class);
        assertEquals(redId, intent.getStringExtra("redId"));
        // Besides the packet id, the details screen gets the group's chat type, name and id.
        assertEquals(2, intent.getIntExtra("chat_type", 0));
        assertEquals("周末群", intent.getStringExtra("group_name"));
        assertEquals(groupId, intent.getStringExtra("group_id"));
    }

    @Test
    public void cardIsPickedTappedAndForwarded() throws Exception {
        ChatActivity chat = openChat(1);
        chat.findViewById(R.id.btn_chat_card).performClick();
        // The card button starts a contact picker for a result, with type 2.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(2, pick.getIntExtra("type", 0));
        // Returns a picked contact as if the picker had finished. The chat sends it as a card
        // shown at row 2, after the two texts.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "小王").putExtra("head", "").putExtra("id", "im42"));
        assertEquals("我：[名片]小王", text(2));
        messages.performItemClick(null, 2, 2);
        // Tapping a card opens that contact's info by the card's id, not the peer's.
        assertEquals("im42", started(chat, UserInfoActivity.class).getStringExtra("user_emchat_name"));
        // Rows 0 and 2, the first text and the card, are each long-pressed. This starts
        // ContactListActivity with type 1 and a forward_msg_id. A new chat with the peer set up
        // with that id then sends the copy.
        for (int row = 0; row < 3; row += 2) {
            messages.getOnItemLongClickListener().onItemLongClick(messages, null, row, row);
            Intent forward = started(chat, ContactListActivity.class);
            assertEquals(1, forward.getIntExtra("type", 0));
            Intent open = new Intent(chat, ChatActivity.class).putExtra("userId", peer.getUser_emchat_name()).putExtra("forward_msg_id", forward.getStringExtra("forward_msg_id"));
            Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        }
        // The last chat set up is now the current instance. Its list ends with the two copies in
        // the order they were forwarded.
        chat = ChatActivity.activityInstance;
        messages = (ListView) chat.findViewById(R.id.lv_chat_message);
        assertEquals("我：[名片]小王", text(messages.getAdapter().getCount() - 1));
        assertEquals("我：你好", text(messages.getAdapter().getCount() - 2));
        // A forwarded card still opens the card's contact.
        messages.performItemClick(null, messages.getAdapter().getCount() - 1, 0);
        assertEquals("im42", started(chat, UserInfoActivity.class).getStringExtra("user_emchat_name"));
    }
}
