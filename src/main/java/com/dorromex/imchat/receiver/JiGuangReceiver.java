/*
 * Handles JPush broadcasts by parsing the push extras as JSON and branching on the "type" field:
 * types "1" and "2" post one bus event and type "3" another. When the broadcast is a
 * notification-opened action, it also starts activities. If the app process is alive it builds a
 * two-activity stack with MainActivity beneath the target screen; otherwise it fires the package's
 * launch intent. A missing "type" key or malformed JSON is caught and only printed, and any other
 * type value does nothing.
 */
package com.dorromex.imchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.contact.NewFriendActivity;
import com.dorromex.imchat.ui.main.find.friendcircle.newmsg.NewMessActivity;
import com.dorromex.imchat.util.EventBusUtils;
import com.dorromex.imchat.util.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JiGuangReceiver extends BroadcastReceiver {
    private static final String TAG = "open_notice";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only this extra is parsed; when it is null or empty the broadcast is ignored entirely.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject jsonObject = new JSONObject(extras);
                // getString throws JSONException when the key is absent, which lands in the catch
                // below instead of crashing the receiver.
                String type = jsonObject.getString("type");
                switch (type) {
                    case "1":
                    case "2":
                        // The event is posted for every type "1" or "2" broadcast, whether or not
                        // the user opened the notification, so subscribers hear about plain
                        // receipt too.
                        EventBusUtils.post(new EventBusUtils.EventMessage(1000006));
                        //打开自定义的Activity
                        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                            Log.d(TAG, "用户点击打开了通知");
                            if (SystemUtil.isAppAlive(context, "com.dorromex.imchat")) {
                                Log.i("NotificationReceiver", "the app process is alive");
                                Intent mainIntent = new Intent(context, MainActivity.class);
                                // A receiver context has no activity task, so the first intent
                                // needs FLAG_ACTIVITY_NEW_TASK; startActivities puts
                                // NewFriendActivity on top with MainActivity behind it, so Back
                                // lands on the main screen.
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Intent newFriendIntent = new Intent(context, NewFriendActivity.class);
                                context.startActivities(new Intent[]{mainIntent,newFriendIntent});
                            } else {
                                Log.i("NotificationReceiver", "the app process is dead");
                                Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage("com.dorromex.imchat");
                                // NEW_TASK with RESET_TASK_IF_NEEDED brings the app up as the
                                // launcher would; in this branch the target screen itself is not
                                // opened.
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                context.startActivity(mainIntent);
                            }
                        }
                        break;
                    case "3":
                        // Same flow as the branch above, but posts code 1000010 and opens
                        // NewMessActivity as the top screen.
                        EventBusUtils.post(new EventBusUtils.EventMessage(1000010));
                        //打开自定义的Activity
                        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                            Log.d(TAG, "用户点击打开了通知");
                            if (SystemUtil.isAppAlive(context, "com.dorromex.imchat")) {
                                Log.i("NotificationReceiver", "the app process is alive");
                                Intent mainIntent = new Intent(context, MainActivity.class);
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Intent newMessIntent = new Intent(context, NewMessActivity.class);
                                context.startActivities(new Intent[]{mainIntent,newMessIntent});
                            } else {
                                Log.i("NotificationReceiver", "the app process is dead");
                                Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage("com.dorromex.imchat");
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                context.startActivity(mainIntent);
                            }
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
