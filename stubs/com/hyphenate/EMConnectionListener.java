/* Stand-in for the Hyphenate SDK: told when the link to the IM service comes up (login) or goes down (logout). */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
