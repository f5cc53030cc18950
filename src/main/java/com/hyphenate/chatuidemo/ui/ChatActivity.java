/*
 * Shows one chat screen. processLogic uses the views that loadViewLayout finds, so it must run
 * after it. processLogic resolves the conversation from the extras, wires the list and buttons,
 * registers for EventBus events and IM messages, and forwards a message if asked. messages mirrors
 * the conversation and is rebuilt by refreshMessages on resume, on each incoming batch and after
 * every send. sendMessage is the one path out: it stamps the chat type and the user's nickname and
 * avatar. Red packets, cards and detail screens are handled by other activities; new red packets
 * come back as event 19 and picked cards as an activity result.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.OkGoRequest;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.ui.main.contact.ContactListActivity;
import com.dorromex.imchat.ui.main.contact.GroupDetailActivity;
import com.dorromex.imchat.ui.main.contact.red.RedActivity;
import com.dorromex.imchat.ui.main.contact.red.RedInfoActivity;
import com.dorromex.imchat.ui.main.message.UserInfoActivity;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.EventBusUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation: extra "userId" is the peer's chat name or the group id, "chatType" 2 a group and
 * 3 a chat room (absent: single chat), "forward_msg_id" a message to forward here on open.
 * Red packets and cards are text messages whose attribute "type" is "red" (with "red_id", "money"
 * and "title") or "card" (with "card_id" and "card_name").
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /** The chat on screen, or the last one shown while another screen covers it. */
    public static ChatActivity activityInstance;
    /**
     * Request code for picking a card from the contact list.
     */
    private static final int REQUEST_CARD = 1;
    private String toChatUsername;
    private int chatType;
    private String conversationName;
    private EMConversation conversation;
    private ListView listView;
    private EditText etMessage;
    private TextView tvTitle;
    private final List<EMMessage> messages = new ArrayList<>();
    private ArrayAdapter<EMMessage> adapter;
    /**
     * Every incoming batch triggers a refresh, even messages for other conversations.
     * refreshMessages touches views, so it is posted to the UI thread.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshMessages();
                }
            });
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_chat);
        tvTitle = findViewById(R.id.tv_title);
        listView = findViewById(R.id.lv_chat_message);
        etMessage = findViewById(R.id.et_chat_message);
    }

    @Override
    protected void processLogic() {
        toChatUsername = getIntent().getStringExtra("userId");
        // Any value other than 2 or 3 also gives a single chat.
        chatType = getIntent().getIntExtra("chatType", 1);
        // The true flag creates the conversation locally if it does not exist yet, so conversation
        // is never looked up as null here.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat
                        : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat, true);
        adapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                // Own messages align to the end and read as 我. Others show the nickname attribute,
                // else the sender's chat name.
                boolean mine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
                view.setGravity(mine ? Gravity.END : Gravity.START);
                view.setText((mine ? "我" : message.getStringAttribute("nickname", message.getFrom())) + "："
                        + message.getBody().getMessage());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Plain text messages ignore taps. A red packet tries a claim, and a card opens
                // the carded user's info.
                EMMessage message = messages.get(position);
                if ("red".equals(message.getStringAttribute("type", ""))) {
                    clickRed(message.getStringAttribute("red_id", ""));
                } else if ("card".equals(message.getStringAttribute("type", ""))) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("user_emchat_name", message.getStringAttribute("card_id", ""));
                    startActivity(intent);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on any message hands its id to ContactListActivity with type 1, the
                // picker mode used for forwarding.
                Intent intent = new Intent(context, ContactListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("forward_msg_id", messages.get(position).getMsgId());
                startActivity(intent);
                return true;
            }
        });
        findViewById(R.id.btn_chat_send).setOnClickListener(this);
        findViewById(R.id.btn_chat_red).setOnClickListener(this);
        findViewById(R.id.btn_chat_card).setOnClickListener(this);
        findViewById(R.id.tv_chat_detail).setOnClickListener(this);
        // Chat rooms have no detail screen, so the detail button is hidden for them.
        findViewById(R.id.tv_chat_detail).setVisibility(chatType == 3 ? View.GONE : View.VISIBLE);
        EventBusUtils.register(this);
        // Registered here and removed in onDestroy, so each instance adds only its own listener.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        if (chatType == 2) {
            // MessageFragment fetches and keeps the group's name and logo.
            EventBusUtils.post(new EventBusUtils.EventMessage<>(4, toChatUsername));
        }
        String forwardMsgId = getIntent().getStringExtra("forward_msg_id");
        // An unknown id gives null, and nothing is forwarded.
        EMMessage original = forwardMsgId == null ? null : EMClient.getInstance().chatManager().getMessage(forwardMsgId);
        if (original != null) {
            // A card stays a card; anything else goes on as its text.
            EMMessage forward = EMMessage.createTxtSendMessage(original.getBody().getMessage(), toChatUsername);
            // Only card attributes are copied. A red packet's red_id, money and title stay behind,
            // so the forwarded copy is not claimable.
            if ("card".equals(original.getStringAttribute("type", ""))) {
                forward.setAttribute("type", "card");
                forward.setAttribute("card_id", original.getStringAttribute("card_id", ""));
                forward.setAttribute("card_name", original.getStringAttribute("card_name", ""));
            }
            // Goes through sendMessage, so the forward gets this chat's type and the sender's own
            // nickname and avatar.
            sendMessage(forward);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the most recently resumed chat is the one that event 19 targets.
        activityInstance = this;
        // The name is worked out again on each resume, so a name saved while a detail screen was
        // open shows on return.
        conversationName = DemoHelper.getInstance().getConversationName(conversation);
        tvTitle.setText(conversationName);
        refreshMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if no newer chat has taken it.
        if (activityInstance == this) {
            activityInstance = null;
        }
        EventBusUtils.unregister(this);
        // Removing the listener stops later batches from refreshing a destroyed screen.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Shows the conversation's messages and marks them read, then refreshes the message tab's badge. */
    private void refreshMessages() {
        // The list is rebuilt whole from the conversation each time, so it always matches the
        // conversation, including messages just sent.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        // Marked read before event 1000011 is posted, so whatever recounts the badge sees this
        // chat as read.
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message.
        listView.setSelection(messages.size() - 1);
        EventBusUtils.post(new EventBusUtils.EventMessage<>(1000011));
    }

    private void sendMessage(EMMessage message) {
        // Uses the same mapping as the conversation type, so a message goes to the kind of chat it
        // was loaded from.
        message.setChatType(chatType == 2 ? EMMessage.ChatType.GroupChat
                : chatType == 3 ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat);
        DemoHelper.UserProfileManager profile = DemoHelper.getInstance().getUserProfileManager();
        // Every outgoing message carries the sender's current nickname and avatar. Receivers read
        // these back in the list rows and through DemoHelper's peerValue.
        message.setAttribute("nickname", profile.getCurrentUserNickName());
        message.setAttribute("avatar", profile.getCurrentUserAvatar());
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshed at once so the sent message shows without waiting for an incoming batch.
        refreshMessages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chat_send:
                // Text that is empty after trimming is not sent and stays in the box.
                String text = etMessage.getText().toString().trim();
                if (text.length() > 0) {
                    sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                    etMessage.setText("");
                }
                break;
            case R.id.btn_chat_red:
                Intent red = new Intent(this, RedActivity.class);
                // RedActivity gets the chat's target and type so it can tell a single-chat packet
                // from a group one.
                red.putExtra("toChatUsername", toChatUsername);
                red.putExtra("chatType", chatType);
                // MemBerCount is added only when the client knows a group with this id, so single
                // chats send none.
                EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
                if (group != null) {
                    red.putExtra("MemBerCount", String.valueOf(group.getMemberCount()));
                }
                startActivity(red);
                break;
            case R.id.btn_chat_card:
                Intent card = new Intent(this, ContactListActivity.class);
                card.putExtra("type", 2);
                // The picker must return RESULT_OK with "id" and "name" extras for a card to be
                // sent.
                startActivityForResult(card, REQUEST_CARD);
                break;
            case R.id.tv_chat_detail:
                // Groups open the group detail screen; single chats open the peer's user info.
                if (chatType == 2) {
                    Intent intent = new Intent(this, GroupDetailActivity.class);
                    intent.putExtra("groupId", toChatUsername);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("user_emchat_name", toChatUsername);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data sends nothing.
        if (requestCode == REQUEST_CARD && resultCode == RESULT_OK && data != null) {
            // The body is "[名片]" plus the card's name, which is what the list shows; the
            // attributes are what make a tap open the user's info.
            EMMessage message = EMMessage.createTxtSendMessage("[名片]" + data.getStringExtra("name"), toChatUsername);
            message.setAttribute("type", "card");
            message.setAttribute("card_id", data.getStringExtra("id"));
            message.setAttribute("card_name", data.getStringExtra("name"));
            sendMessage(message);
        }
    }

    /** RedActivity posts event 19 once the red packet is paid: data is its id, then amount and title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusUtils.EventMessage eventMessage) {
        // Only the chat recorded in activityInstance answers, so an older chat still alive beneath
        // it does not send a second red packet message.
        if (eventMessage.getCode() == 19 && activityInstance == this) {
            EMMessage message = EMMessage.createTxtSendMessage("[红包]" + eventMessage.getTitle(), toChatUsername);
            message.setAttribute("type", "red");
            // The event's data becomes red_id as a string.
            message.setAttribute("red_id", String.valueOf(eventMessage.getData()));
            message.setAttribute("money", eventMessage.getMoney());
            message.setAttribute("title", eventMessage.getTitle());
            sendMessage(message);
        }
    }

    /**
     * Claims a share of the red packet. A share claimed now, or one claimed before (the refusal
     * says "已领"), opens the details; other refusals are shown.
     */
    private void clickRed(final String redId) {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("gift_id", redId);
        // The request goes out with the user's token and the packet id. A body that is not JSON is
        // only printed, so the user sees nothing.
        OkGoRequest.post(UrlUtils.click_gift, this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String info = jsonObject.optString("info");
                    // Status 1 means claimed now; otherwise the info text decides whether it was
                    // claimed before.
                    if (jsonObject.optInt("status") == 1 || info.contains("已领")) {
                        Intent intent = new Intent(context, RedInfoActivity.class);
                        intent.putExtra("redId", redId);
                        // Single chats and chat rooms both pass 1.
                        intent.putExtra("chat_type", chatType == 2 ? 2 : 1);
                        // group_name and group_id are filled for single chats too, holding the
                        // peer's display name and chat name.
                        intent.putExtra("group_name", conversationName);
                        intent.putExtra("group_id", toChatUsername);
                        startActivity(intent);
                    } else {
                        // Any other refusal shows the server's info text as a toast.
                        ToastUtil.showToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
