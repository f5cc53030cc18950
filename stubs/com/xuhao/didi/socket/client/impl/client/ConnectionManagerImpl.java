/*
 * Stand-in for OkSocket's connection manager, over java.net.Socket. A reader thread connects and
 * then reads frames (4-byte big-endian length, then the body, as the beans' parse() writes them);
 * one writer thread sends frames and pulses in order. Receivers are called on the reader thread.
 */
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ConnectionManagerImpl implements IConnectionManager {
    private final ConnectionInfo info;
    private final List<ISocketActionListener> receivers = new CopyOnWriteArrayList<>();
    private final PulseManager pulseManager = new PulseManager(this);
    private Socket socket;
    ScheduledExecutorService writer;

    public ConnectionManagerImpl(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public synchronized void connect() {
        if (socket != null) return;
        final Socket opened = new Socket();
        socket = opened;
        writer = Executors.newSingleThreadScheduledExecutor(runnable -> daemon(runnable, "OkSocket writer"));
        daemon(() -> run(opened), "OkSocket reader").start();
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    private void run(Socket opened) {
        try {
            // The connect timeout is fixed at 5 seconds here; OkSocket takes it from the link's
            // options.
            opened.connect(new InetSocketAddress(info.getIp(), info.getPort()), 5000);
        } catch (IOException e) {
            close(opened);
            for (ISocketActionListener receiver : receivers) receiver.onSocketConnectionFailed(info, e);
            return;
        }
        for (ISocketActionListener receiver : receivers) receiver.onSocketConnectionSuccess(info);
        Exception cause;
        try {
            DataInputStream in = new DataInputStream(opened.getInputStream());
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                for (ISocketActionListener receiver : receivers) receiver.onSocketReadResponse(info, new OriginalData(body));
            }
        } catch (IOException e) {
            cause = close(opened) ? e : null;
        }
        // Nothing reconnects after this, unlike OkSocket, whose default reconnect manager retries
        // after a drop that disconnect() did not cause.
        for (ISocketActionListener receiver : receivers) receiver.onSocketDisconnection(info, cause);
    }

    /** Closes the socket; true when it was still the live one (not already closed by disconnect()). */
    private synchronized boolean close(Socket opened) {
        if (socket != opened) return false;
        socket = null;
        pulseManager.dead();
        writer.shutdownNow();
        try {
            opened.close();
        } catch (IOException ignored) {
        }
        return true;
    }

    @Override
    public synchronized void disconnect() {
        if (socket != null) close(socket);
    }

    @Override
    public synchronized boolean isConnect() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    @Override
    public synchronized void send(final ISendable sendable) {
        if (!isConnect()) return;
        final Socket opened = socket;
        writer.execute(() -> {
            try {
                OutputStream out = opened.getOutputStream();
                out.write(sendable.parse());
                out.flush();
            } catch (IOException e) {
                close(opened);
            }
        });
    }

    @Override
    public void registerReceiver(ISocketActionListener listener) {
        receivers.add(listener);
    }

    @Override
    public void unRegisterReceiver(ISocketActionListener listener) {
        receivers.remove(listener);
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }
}
