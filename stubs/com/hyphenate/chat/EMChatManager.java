/* Stand-in for the Hyphenate SDK's chat manager: the signed-in user's conversations on the in-process service. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private static Map<String, EMConversation> mine() {
        return EMStandInServer.conversationsOf(EMClient.getInstance().getCurrentUser());
    }

    /** The conversations not deleted since they were last loaded. */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (EMStandInServer.class) {
            Map<String, EMConversation> result = new LinkedHashMap<>();
            for (EMConversation conversation : mine().values()) {
                if (!conversation.hidden) result.put(conversation.conversationId(), conversation);
            }
            return result;
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (EMStandInServer.class) {
            EMConversation conversation = mine().get(id);
            if (conversation == null && createIfNotExists && EMClient.getInstance().getCurrentUser() != null) {
                mine().put(id, conversation = new EMConversation(id, type));
            }
            if (conversation != null) conversation.hidden = false;
            return conversation;
        }
    }

    /** Without its messages the conversation only leaves the list until loadAllConversations. */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        synchronized (EMStandInServer.class) {
            EMConversation conversation = deleteMessages ? mine().remove(username) : mine().get(username);
            if (conversation != null) conversation.hidden = true;
            return conversation != null;
        }
    }

    public void loadAllConversations() {
        synchronized (EMStandInServer.class) {
            for (EMConversation conversation : mine().values()) conversation.hidden = false;
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) count += conversation.getUnreadMsgCount();
        return count;
    }

    public EMMessage getMessage(String messageId) {
        synchronized (EMStandInServer.class) {
            for (EMConversation conversation : mine().values()) {
                for (EMMessage message : conversation.messages) {
                    if (message.getMsgId().equals(messageId)) return message;
                }
            }
            return null;
        }
    }

    public void sendMessage(EMMessage message) {
        // Delivery finishes on the calling thread before this returns, and so do any listeners it
        // triggers; the SDK sends asynchronously and reports the outcome through the message's
        // status callback.
        EMStandInServer.deliver(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void received(EMMessage message) {
        for (EMMessageListener listener : listeners) listener.onMessageReceived(Collections.singletonList(message));
    }
}
