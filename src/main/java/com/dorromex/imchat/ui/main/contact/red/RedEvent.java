package com.dorromex.imchat.ui.main.contact.red;

/**
 * EventBus event that RedActivity subscribes to; index tells which event it is.
 */
public class RedEvent {

    private int index;

    public RedEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
