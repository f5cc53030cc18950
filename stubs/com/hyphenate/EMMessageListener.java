/* Stand-in for the Hyphenate SDK: told of messages delivered to the signed-in user, on the sender's thread. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
