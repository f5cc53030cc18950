/* Stand-in for OkSocket's ISocketActionListener: what a link tells its receivers, on its reader thread. */
package com.xuhao.didi.socket.client.sdk.client.action;

import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

public interface ISocketActionListener {
    void onSocketConnectionSuccess(ConnectionInfo info);

    void onSocketConnectionFailed(ConnectionInfo info, Exception e);

    /** The link went down; e is null when disconnect() closed it. */
    void onSocketDisconnection(ConnectionInfo info, Exception e);

    void onSocketReadResponse(ConnectionInfo info, OriginalData data);
}
