/* Stand-in for EaseUI's read-receipt ("ding") helper: the acknowledgements kept per conversation. */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMConversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();
    private final Map<String, List<String>> acks = new HashMap<>();

    public static EaseDingMessageHelper get() {
        return instance;
    }

    public synchronized void delete(EMConversation conversation) {
        acks.remove(conversation.conversationId());
    }
}
