/*
 * Stands in for the Hyphenate IM service behind the SDK: accounts, groups and each
 * user's conversations, kept in memory in this process. The API stand-in calls the public methods.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMStandInServer {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, EMGroup> groups = new HashMap<>();
    /** Each user's conversations by conversation id: the peer's name or the group id. */
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private static long nextGroupId = 100000001L;
    private static long nextMessageId = 1;

    public static synchronized void createAccount(String username, String password) {
        passwords.put(username, password);
    }

    /** The owner comes first among the members. */
    public static synchronized String createGroup(String owner, String groupName, List<String> members) {
        EMGroup group = new EMGroup(String.valueOf(nextGroupId++), groupName);
        group.members.add(owner);
        for (String member : members) {
            if (!group.members.contains(member)) group.members.add(member);
        }
        groups.put(group.getGroupId(), group);
        return group.getGroupId();
    }

    public static synchronized void joinGroup(String groupId, String username) {
        EMGroup group = groups.get(groupId);
        if (group != null && !group.members.contains(username)) group.members.add(username);
    }

    public static synchronized void leaveGroup(String groupId, String username) {
        EMGroup group = groups.get(groupId);
        if (group != null) group.members.remove(username);
    }

    /** The new owner moves to the front of the members. */
    public static synchronized void changeOwner(String groupId, String owner) {
        EMGroup group = groups.get(groupId);
        if (group != null && group.members.remove(owner)) group.members.add(0, owner);
    }

    public static synchronized void destroyGroup(String groupId) {
        groups.remove(groupId);
    }

    /** A text from a user's app, with its attributes as name, value pairs. */
    public static void sendText(String from, String to, boolean toGroup, String text, String... attributes) {
        EMMessage message = new EMMessage(from, to, text);
        message.setChatType(toGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        for (int i = 0; i < attributes.length; i += 2) message.setAttribute(attributes[i], attributes[i + 1]);
        deliver(message);
    }

    /** 0 when the password is the account's, else the SDK's error code. */
    static synchronized int checkLogin(String username, String password) {
        if (!passwords.containsKey(username)) return 204;
        return passwords.get(username).equals(password) ? 0 : 202;
    }

    static synchronized boolean hasAccount(String username) {
        return passwords.containsKey(username);
    }

    static synchronized boolean setPushNickname(String username, String nickname) {
        return passwords.containsKey(username);
    }

    public static synchronized EMGroup group(String groupId) {
        return groups.get(groupId);
    }

    static synchronized List<EMGroup> groupsOf(String username) {
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(username)) list.add(group);
        }
        return list;
    }

    static synchronized String nextMessageId() {
        return String.valueOf(nextMessageId++);
    }

    /** The user's conversations, live; an empty map for no user. Callers hold the class lock. */
    static Map<String, EMConversation> conversationsOf(String username) {
        if (username == null) return new HashMap<>();
        Map<String, EMConversation> map = conversations.get(username);
        if (map == null) conversations.put(username, map = new LinkedHashMap<>());
        return map;
    }

    /**
     * Puts the message into the sender's conversation and, unread, into each recipient's: the
     * peer of a single chat, the members of a group. A chat room keeps only the sender's copy.
     */
    static void deliver(EMMessage message) {
        String from = message.getFrom();
        List<String> recipients = new ArrayList<>();
        boolean toSignedInUser;
        synchronized (EMStandInServer.class) {
            recipients.add(from);
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                recipients.add(message.getTo());
            } else if (message.getChatType() == EMMessage.ChatType.GroupChat && groups.containsKey(message.getTo())) {
                recipients.addAll(groups.get(message.getTo()).members);
            }
            EMConversation.EMConversationType type = EMConversation.EMConversationType.valueOf(message.getChatType().name());
            for (String user : new HashSet<>(recipients)) {
                boolean isSender = user.equals(from);
                String id = type == EMConversation.EMConversationType.Chat && !isSender ? from : message.getTo();
                Map<String, EMConversation> map = conversationsOf(user);
                EMConversation conversation = map.get(id);
                if (conversation == null) map.put(id, conversation = new EMConversation(id, type));
                conversation.messages.add(message);
                conversation.hidden = false;
                if (!isSender) conversation.unread++;
            }
            String me = EMClient.getInstance().getCurrentUser();
            toSignedInUser = me != null && !me.equals(from) && recipients.contains(me);
        }
        if (toSignedInUser) EMClient.getInstance().chatManager().received(message);
    }
}
