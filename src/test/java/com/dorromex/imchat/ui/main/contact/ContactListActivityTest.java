/*
 * Tests the contact picker opened from a chat, used both to pick a card and to pick a forwarding
 * target. Each test starts from a chat with Bob, one of four named friends, in which Bob has sent
 * one text. Before reading rows, each test waits until the picker's adapter reaches the expected
 * count. A picked card is fed back to the chat by hand, while a forward goes through a confirm
 * dialog and opens the chat with the picked friend.
 */
package com.dorromex.imchat.ui.main.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStandInServer;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.domain.EaseUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactListActivityTest extends GroupAppTest {

    /** Signs in with friends Cindy, 张三, amy and Bob; Bob has written; gives his chat. */
    private static ChatActivity chatWithBob(LoginBean[] friends) throws Exception {
        // friends is filled in place in the order of names: friends[0] is Cindy, friends[2] is amy
        // and friends[3] is Bob. Callers therefore pass an empty array of length four and index it
        // afterwards.
        LoginBean me = signIn();
        String[] names = {"Cindy", "张三", "amy", "Bob"};
        for (int i = 0; i < 4; i++) befriend(me, friends[i] = named(names[i]));
        // The false marks a single chat, unlike groupDetail, which passes true together with a
        // group id.
        EMStandInServer.sendText(friends[3].getUser_emchat_name(), me.getUser_emchat_name(), false, "你好");
        return openChat(startApp(), friends[3].getUser_emchat_name());
    }

    private static ListView list(Activity picker, int count) throws Exception {
        ListView list = (ListView) picker.findViewById(R.id.list);
        // The adapter may be null, or hold a different count, right after the picker starts or
        // after the search text changes. The count therefore also shows that filtering has
        // settled.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static String nick(ListView list, int position) {
        return ((EaseUser) list.getAdapter().getItem(position)).getNickname();
    }

    @Test
    public void cardPickedFromChatIsSent() throws Exception {
        LoginBean[] friends = new LoginBean[4];
        ChatActivity chat = chatWithBob(friends);
        chat.findViewById(R.id.btn_chat_card).performClick();
        ContactListActivity picker = next(chat);
        ListView list = list(picker, 4);
        // The friends were created as Cindy, 张三, amy, Bob. The picker shows lower-case amy before
        // Bob and puts 张三 last.
        assertEquals("amy Bob Cindy 张三", nick(list, 0) + " " + nick(list, 1) + " " + nick(list, 2) + " " + nick(list, 3));
        // Position 2 in that order is Cindy, which is friends[0].
        list.performItemClick(null, 2, 2);
        assertEquals(friends[0].getUser_emchat_name(), shadowOf(picker).getResultIntent().getStringExtra("id"));
        // The picker's result is handed to the chat by hand, because Robolectric does not deliver
        // activity results between activities on its own.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        EMMessage card = EMClient.getInstance().chatManager().getAllConversations().get(friends[3].getUser_emchat_name()).getLastMessage();
        // The card is a text message: its body is "[名片]" followed by the nickname, and its card_id
        // attribute carries the picked user's chat name.
        assertEquals("[名片]Cindy " + friends[0].getUser_emchat_name(), card.getBody().getMessage() + " " + card.getStringAttribute("card_id", ""));
    }

    @Test
    public void searchNarrowsAndForwardGoesToPickedFriend() throws Exception {
        LoginBean[] friends = new LoginBean[4];
        ChatActivity chat = chatWithBob(friends);
        ListView messages = (ListView) chat.findViewById(R.id.lv_chat_message);
        // A long press on the first message row opens the picker for forwarding Bob's text.
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, 0, 0);
        ContactListActivity picker = next(chat);
        ((EditText) picker.findViewById(R.id.et_seach)).setText("C");
        ListView list = list(picker, 1);
        assertEquals("Cindy", nick(list, 0));
        ((EditText) picker.findViewById(R.id.et_seach)).setText("");
        list = list(picker, 4);
        // With the filter cleared, the order is amy, Bob, Cindy, 张三 again, so position 0 is amy,
        // who is friends[2]. The forward happens only after the dialog is confirmed.
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(picker::isFinishing);
        ChatActivity forwarded = next(picker);
        assertEquals(friends[2].getUser_emchat_name(), forwarded.getIntent().getStringExtra("userId"));
        // The forwarded copy carries Bob's text into amy's conversation.
        assertEquals("你好", EMClient.getInstance().chatManager().getAllConversations().get(friends[2].getUser_emchat_name()).getLastMessage().getBody().getMessage());
    }
}
