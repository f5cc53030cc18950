package com.hyphenate.chatuidemo.db;

import android.content.Context;

/**
 * The invitation messages (friend and group requests) kept in the signed-in user's database.
 */
public class InviteMessgeDao {
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_FROM = "username";

    public InviteMessgeDao(Context context) {
    }

    /** Deletes the invitations from this user or group. */
    public void deleteMessage(String from) {
        DemoDBManager.getInstance().deleteMessage(from);
    }
}
