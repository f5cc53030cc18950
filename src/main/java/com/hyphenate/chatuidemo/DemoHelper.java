/*
 * Holds the app's process-wide link to the IM client. init starts the client and registers one
 * listener for incoming messages. User names, the profile and per-user group info live in the
 * default MMKV store. Group info is one JSON text per signed-in user, which saveGroupSingleInfo
 * reads and rewrites whole. getConversationName and getConversationAvatar draw on the saved group
 * data, the saved remark list and attributes on the peer's latest message, and robotMessage reuses
 * the conversation name when passing messages to the robot server.
 */
package com.hyphenate.chatuidemo;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorromex.imchat.ui.main.message.bean.BusinessCardMsgBean;
import com.dorromex.imchat.ui.main.message.bean.DefaultSendBean;
import com.dorromex.imchat.ui.main.message.bean.SendRedMsgBean;
import com.dorromex.imchat.ui.main.message.bean.TxtMsgBean;
import com.dorromex.imchat.util.EventBusUtils;
import com.dorromex.imchat.util.SocketUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * The app's hold on the IM client: the signed-in user's name and profile, and the names and logos
 * of the groups the user chats in.
 */
public class DemoHelper {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final DemoHelper instance = new DemoHelper();
    private final UserProfileManager userProfileManager = new UserProfileManager();
    /**
     * Every message that arrives refreshes the message tab's badge (event 1000011) and, while
     * "MESSAGE_AUTO_SEND_ISOPEN" is 1 and the robot link is up, is sent on to the robot server.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The badge refresh is posted for every batch, whether or not the messages go on to
            // the robot.
            EventBusUtils.post(new EventBusUtils.EventMessage<>(1000011));
            // The setting and the link are checked once per batch, before any message in it is
            // sent.
            if (MMKV.defaultMMKV().decodeInt("MESSAGE_AUTO_SEND_ISOPEN", 0) == 1
                    && SocketUtils.connectionmanager != null && SocketUtils.connectionmanager.isConnect()) {
                for (EMMessage message : messages) {
                    // Each message in the batch is sent on its own, in the order received.
                    SocketUtils.connectionmanager.send(robotMessage(message));
                }
            }
        }
    };

    /** A red packet, a card or a text, with the group's name and id ("" for a single chat). */
    private DefaultSendBean robotMessage(EMMessage message) {
        // For a group message getTo is the group id. Every other chat type, chat rooms included,
        // is treated as single, with empty group fields.
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        String groupId = group ? message.getTo() : "";
        // The true flag creates the conversation if it is missing, so getConversationName always
        // has one to read.
        String groupName = group ? getConversationName(EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat, true)) : "";
        // The sender's nickname attribute, falling back to their chat name.
        String name = message.getStringAttribute("nickname", message.getFrom());
        String time = String.valueOf(message.getMsgTime());
        // Messages with no type, or with a type other than "red" or "card", go as text.
        switch (message.getStringAttribute("type", "")) {
            case "red":
                return new SendRedMsgBean(groupName, groupId, name, message.getFrom(), message.getStringAttribute("title", ""),
                        message.getStringAttribute("money", ""), message.getStringAttribute("red_id", ""), message.getMsgId(), time);
            case "card":
                return new BusinessCardMsgBean(groupName, groupId, name, message.getFrom(), message.getStringAttribute("card_id", ""),
                        message.getStringAttribute("card_name", ""), message.getMsgId(), time);
            default:
                return new TxtMsgBean(groupName, groupId, name, message.getFrom(), message.getBody().getMessage(), message.getMsgId(), time);
        }
    }

    public static DemoHelper getInstance() {
        return instance;
    }

    /**
     * Call this once per process, because each call adds messageListener again.
     */
    public void init(Context context) {
        EMClient.getInstance().init(context);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public void setCurrentUserName(String username) {
        MMKV.defaultMMKV().encode("EM_CURRENT_USER_NAME", username);
    }

    public String getCurrentUserName() {
        return MMKV.defaultMMKV().decodeString("EM_CURRENT_USER_NAME");
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /** The signed-in user's saved groups, group id to {group_name, group_logo}; null when signed out. */
    public static JSONObject getUserConnectGroupJson() {
        // Group info is keyed by the current IM user, so switching accounts switches the saved
        // groups.
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        String json = MMKV.defaultMMKV().decodeString("USER_CONNECT_GROUP_" + user);
        // When nothing is saved yet, an empty object comes back for callers to fill.
        return TextUtils.isEmpty(json) ? new JSONObject() : JSON.parseObject(json);
    }

    public static void saveGroupSingleInfo(String groupId, String groupName, String groupLogo) {
        // Adds or replaces this group's entry, then writes the whole object back; a later save for
        // the same id overwrites both name and logo.
        JSONObject groups = getUserConnectGroupJson();
        // Signed out, there is no key to save under, so nothing is stored.
        if (groups == null) {
            return;
        }
        JSONObject group = new JSONObject();
        group.put("group_name", groupName);
        group.put("group_logo", groupLogo);
        groups.put(groupId, group);
        MMKV.defaultMMKV().encode("USER_CONNECT_GROUP_" + EMClient.getInstance().getCurrentUser(), groups.toJSONString());
    }

    /**
     * A group's saved name, else its IM name; a peer's remark, else the nickname the peer's
     * messages carry; else the conversation id.
     */
    public String getConversationName(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.isGroup()) {
            // For a group, the saved name wins, then the IM group's name, then the id. A saved "A"
            // gives "A"; with no saved name and an IM group named "B", the result is "B".
            String name = savedGroupValue(id, "group_name");
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            // An empty saved name counts as none.
            return !TextUtils.isEmpty(name) ? name : group != null ? group.getGroupName() : id;
        }
        String remarks = MMKV.defaultMMKV().decodeString("USERREMARKNAMEINFO");
        // USERREMARKNAMEINFO is one JSON object mapping chat name to remark, parsed on every call.
        String remark = TextUtils.isEmpty(remarks) ? null : JSON.parseObject(remarks).getString(id);
        // A peer with no remark falls back to the nickname on their latest message, else the
        // conversation id.
        return !TextUtils.isEmpty(remark) ? remark : peerValue(conversation, "nickname", id);
    }

    /** A group's saved logo, or the avatar the peer's messages carry. */
    public String getConversationAvatar(EMConversation conversation) {
        String id = conversation.conversationId();
        // A group gets only its saved logo, null if there is none. A peer gets null when their
        // latest message carries no avatar.
        return conversation.isGroup() ? savedGroupValue(id, "group_logo") : peerValue(conversation, "avatar", null);
    }

    private static String savedGroupValue(String groupId, String key) {
        JSONObject groups = getUserConnectGroupJson();
        JSONObject group = groups == null ? null : groups.getJSONObject(groupId);
        // Null when signed out, when the group was never saved, or when the key is missing.
        return group == null ? null : group.getString(key);
    }

    private static String peerValue(EMConversation conversation, String attribute, String defaultValue) {
        List<EMMessage> messages = conversation.getAllMessages();
        // The scan runs from newest to oldest and stops at the peer's latest message, so if that
        // message lacks the attribute, defaultValue comes back even when older messages had it.
        for (int i = messages.size() - 1; i >= 0; i--) {
            // Messages the signed-in user sent are skipped, because their sender differs from the
            // conversation id.
            if (messages.get(i).getFrom().equals(conversation.conversationId())) {
                return messages.get(i).getStringAttribute(attribute, defaultValue);
            }
        }
        // Also reached when the peer has sent nothing.
        return defaultValue;
    }

    /** The signed-in user's nickname and avatar, sent along with each message. */
    public static class UserProfileManager {
        public void updateCurrentUserNickName(String nickname) {
            MMKV.defaultMMKV().encode("EM_CURRENT_USER_NICKNAME", nickname);
        }

        public void setCurrentUserAvatar(String avatar) {
            MMKV.defaultMMKV().encode("EM_CURRENT_USER_AVATAR", avatar);
        }

        public String getCurrentUserNickName() {
            return MMKV.defaultMMKV().decodeString("EM_CURRENT_USER_NICKNAME");
        }

        public String getCurrentUserAvatar() {
            return MMKV.defaultMMKV().decodeString("EM_CURRENT_USER_AVATAR");
        }
    }
}
