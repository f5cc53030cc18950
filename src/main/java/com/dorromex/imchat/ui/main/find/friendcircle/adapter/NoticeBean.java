package com.dorromex.imchat.ui.main.find.friendcircle.adapter;

/**
 * Unread likes and comments on the user's moments: their count and the newest one's avatar.
 */
public class NoticeBean {
    private String count;
    private String new_logo;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNew_logo() {
        return new_logo;
    }

    public void setNew_logo(String new_logo) {
        this.new_logo = new_logo;
    }
}
