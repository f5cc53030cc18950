/* Stand-in for the Hyphenate SDK: one user's conversation with a peer or a group, held by EMStandInServer. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String id;
    private final EMConversationType type;
    final List<EMMessage> messages = new ArrayList<>();
    int unread;
    /** Deleted from the list with its messages kept. */
    boolean hidden;

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (EMStandInServer.class) {
            return new ArrayList<>(messages);
        }
    }

    public EMMessage getLastMessage() {
        synchronized (EMStandInServer.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public int getUnreadMsgCount() {
        synchronized (EMStandInServer.class) {
            return unread;
        }
    }

    public void markAllMessagesAsRead() {
        // This only zeroes the counter, because messages here carry no read flag; the SDK also
        // marks each message read.
        synchronized (EMStandInServer.class) {
            unread = 0;
        }
    }
}
