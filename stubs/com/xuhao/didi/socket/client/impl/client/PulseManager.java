/* Stand-in for OkSocket's PulseManager: while the link is up, sends the pulse frame every 5 seconds. */
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class PulseManager {
    private static final long FREQUENCY_MILLIS = 5000;
    private final ConnectionManagerImpl manager;
    private IPulseSendable sendable;
    private Future<?> beat;

    PulseManager(ConnectionManagerImpl manager) {
        this.manager = manager;
    }

    public PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    /** Starts beating (the first pulse one period from now); stops when the link goes down. */
    public void pulse() {
        synchronized (manager) {
            dead();
            if (manager.isConnect()) {
                beat = manager.writer.scheduleAtFixedRate(() -> manager.send(sendable), FREQUENCY_MILLIS, FREQUENCY_MILLIS, TimeUnit.MILLISECONDS);
            }
        }
    }

    void dead() {
        if (beat != null) beat.cancel(false);
        beat = null;
    }
}
