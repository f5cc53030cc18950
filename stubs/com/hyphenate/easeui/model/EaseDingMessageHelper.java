/* Stand-in for EaseUI's read-receipt ("ding") helper: nothing records acknowledgements here, so there is none to delete. */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMConversation;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return instance;
    }

    public synchronized void delete(EMConversation conversation) {
    }
}
