/* Stand-in for OkSocket's IConnectionManager: one link to one ConnectionInfo. */
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.impl.client.PulseManager;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;

public interface IConnectionManager {
    /** Connects in the background; the receivers hear of success or failure. */
    void connect();

    void disconnect();

    boolean isConnect();

    /** Queues the frame; frames go out in the order sent. Nothing goes out while unconnected. */
    void send(ISendable sendable);

    void registerReceiver(ISocketActionListener listener);

    void unRegisterReceiver(ISocketActionListener listener);

    PulseManager getPulseManager();
}
