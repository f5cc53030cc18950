/* Stand-in for the JPush SDK (a push service): the constants the app's receiver reads. */
package cn.jpush.android.api;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
}
