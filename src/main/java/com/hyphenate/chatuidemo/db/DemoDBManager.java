/*
 * Opens one SQLite database lazily through a single SQLiteOpenHelper, named from the user name
 * saved in DemoHelper at first use. deleteMessage and closeDB are synchronized on the manager, so
 * they do not race over helper. The database is version 1 with an empty onUpgrade, and onCreate
 * makes the invitation table with an auto-increment id and a from column.
 */
package com.hyphenate.chatuidemo.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorromex.imchat.MyApplication;
import com.hyphenate.chatuidemo.DemoHelper;

/**
 * The signed-in user's own database, "<user>_demo.db", opened on first use; closeDB lets the next
 * user who signs in open theirs.
 */
public class DemoDBManager {
    private static final DemoDBManager instance = new DemoDBManager();
    private SQLiteOpenHelper helper;

    public static DemoDBManager getInstance() {
        return instance;
    }

    private SQLiteDatabase database() {
        if (helper == null) {
            // The user name is read only while helper is null; later calls reuse the helper
            // already opened.
            helper = new SQLiteOpenHelper(MyApplication.getInstance(), DemoHelper.getInstance().getCurrentUserName() + "_demo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + InviteMessgeDao.COLUMN_NAME_FROM + " TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // Opening the database for the first time creates the file and runs onCreate.
        return helper.getWritableDatabase();
    }

    synchronized void deleteMessage(String from) {
        // Removes every row whose from column equals the argument. With no match, nothing is
        // deleted.
        database().delete(InviteMessgeDao.TABLE_NAME, InviteMessgeDao.COLUMN_NAME_FROM + " = ?", new String[]{from});
    }

    public synchronized void closeDB() {
        if (helper != null) {
            helper.close();
            // Nulling helper makes the next database() call build a new helper under the current
            // user name.
            helper = null;
        }
    }
}
