/* Stand-in for the Hyphenate SDK: a text message with string attributes. */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum ChatType {Chat, GroupChat, ChatRoom}

    private final String msgId = EMStandInServer.nextMessageId();
    private final long msgTime = System.currentTimeMillis();
    private final String from;
    private final String to;
    private final EMTextMessageBody body;
    private final Map<String, Object> ext = new HashMap<>();
    private ChatType chatType = ChatType.Chat;

    EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.body = new EMTextMessageBody(text);
    }

    /** From the signed-in user to a user or group. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, content);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * This is always the text body, whereas the SDK's getBody returns the general EMMessageBody,
     * which callers cast.
     */
    public EMTextMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setAttribute(String name, String value) {
        ext.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = ext.get(name);
        return value == null ? defaultValue : value.toString();
    }

    public Map<String, Object> ext() {
        return ext;
    }
}
