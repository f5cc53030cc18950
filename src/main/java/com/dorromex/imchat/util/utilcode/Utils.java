/*
 * Starts an activity from the given one, putting each name-value pair into the intent as a String
 * extra. A pair whose name repeats overwrites the earlier value, and with no pairs the activity
 * starts with no extras.
 */
package com.dorromex.imchat.util.utilcode;

import android.app.Activity;
import android.content.Intent;

import org.apache.http.message.BasicNameValuePair;

public class Utils {

    /**
     * Starts cls with each pair as a String extra.
     */
    public static void start_Activity(Activity activity, Class<?> cls, BasicNameValuePair... pairs) {
        Intent intent = new Intent(activity, cls);
        for (BasicNameValuePair pair : pairs) {
            intent.putExtra(pair.getName(), pair.getValue());
        }
        activity.startActivity(intent);
    }
}
