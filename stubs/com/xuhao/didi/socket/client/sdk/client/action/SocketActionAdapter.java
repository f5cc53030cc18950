/* Stand-in for OkSocket's SocketActionAdapter: an ISocketActionListener that ignores every callback. */
package com.xuhao.didi.socket.client.sdk.client.action;

import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

/**
 * OkSocket's adapter also has I/O-thread, write and pulse callbacks.
 */
public abstract class SocketActionAdapter implements ISocketActionListener {
    @Override
    public void onSocketConnectionSuccess(ConnectionInfo info) {
    }

    @Override
    public void onSocketConnectionFailed(ConnectionInfo info, Exception e) {
    }

    @Override
    public void onSocketDisconnection(ConnectionInfo info, Exception e) {
    }

    @Override
    public void onSocketReadResponse(ConnectionInfo info, OriginalData data) {
    }
}
