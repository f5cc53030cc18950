/* Stand-in for the Hyphenate SDK's push manager: keeps the name push notifications show for the user. */
package com.hyphenate.chat;

public class EMPushManager {
    public boolean updatePushNickname(String nickname) {
        return EMStandInServer.setPushNickname(EMClient.getInstance().getCurrentUser(), nickname);
    }
}
