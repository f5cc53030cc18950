/* Stand-in for the Hyphenate SDK's client: signs in to the in-process IM service (EMStandInServer). */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final CopyOnWriteArrayList<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private SharedPreferences preferences;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Restores the user signed in when the app last ran, as the SDK's automatic login does. */
    public void init(Context context) {
        preferences = context.getSharedPreferences("hyphenate_standin", Context.MODE_PRIVATE);
        currentUser = preferences.getString("current_user", null);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Connected while a user is signed in whose account the service knows. */
    public boolean isConnected() {
        String user = currentUser;
        return user != null && EMStandInServer.hasAccount(user);
    }

    /**
     * The password is checked against the in-process service and the callback runs before this
     * returns, on this thread; the SDK logs in asynchronously and calls back on a background
     * thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        int error = EMStandInServer.checkLogin(username, password);
        if (error != 0) {
            if (callback != null) callback.onError(error, error == 204 ? "用户不存在" : "用户名或密码错误");
            return;
        }
        setCurrentUser(username);
        for (EMConnectionListener listener : connectionListeners) listener.onConnected();
        if (callback != null) callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored and no server is told; logout only forgets the stored user and
        // notifies the connection listeners.
        setCurrentUser(null);
        for (EMConnectionListener listener : connectionListeners) listener.onDisconnected(0);
        if (callback != null) callback.onSuccess();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.addIfAbsent(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private void setCurrentUser(String username) {
        currentUser = username;
        if (preferences != null) preferences.edit().putString("current_user", username).apply();
    }
}
