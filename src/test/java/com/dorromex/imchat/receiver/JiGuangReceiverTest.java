/*
 * Sends JPush broadcasts straight to JiGuangReceiver.onReceive and checks two results: which
 * Activities it starts for each type value in the extras JSON, and which EventBus codes it posts.
 * The test registers itself so onEvent collects every posted code in events. open() empties the
 * application's started-Activity queue after each broadcast. The queue is cleared first so the
 * screens opened by startApp() are not counted.
 */
package com.dorromex.imchat.receiver;

import android.app.Application;
import android.content.Intent;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.ui.main.MainActivity;
import com.dorromex.imchat.ui.main.contact.NewFriendActivity;
import com.dorromex.imchat.ui.main.find.friendcircle.newmsg.NewMessActivity;
import com.dorromex.imchat.util.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JiGuangReceiverTest extends AppTest {
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusUtils.EventMessage event) {
        // Only codes posted while the test is registered land here, and the whole list is compared
        // once at the end.
        events.add(event.getCode());
    }

    /** The Activities the notification of this type opens, in order. */
    private static List<String> open(String action, String type) {
        Application app = RuntimeEnvironment.getApplication();
        // The extras JSON holds nothing but the type field, so the receiver routes on that value
        // alone in these cases.
        new JiGuangReceiver().onReceive(app, new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\"}"));
        List<String> started = new ArrayList<>();
        // getNextStartedActivity hands back the most recent start first, so inserting each class
        // name at the front leaves the list in start order: MainActivity, then the screen opened
        // over it.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, intent.getComponent().getClassName());
        return started;
    }

    @Test
    public void openedNotificationOpensItsScreenOverMain() throws Exception {
        signIn();
        startApp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        EventBusUtils.register(this);
        String opened = JPushInterface.ACTION_NOTIFICATION_OPENED;
        List<String> newFriend = Arrays.asList(MainActivity.class.getName(), NewFriendActivity.class.getName());
        assertEquals(newFriend, open(opened, "1"));
        assertEquals(newFriend, open(opened, "2"));
        assertEquals(Arrays.asList(MainActivity.class.getName(), NewMessActivity.class.getName()), open(opened, "3"));
        // A received broadcast, as opposed to an opened one, must start no Activity at all.
        assertEquals(Arrays.asList(), open("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "1"));
        // The expected codes line up with the four broadcasts in order: types 1 and 2 opened give
        // 1000006, type 3 gives 1000010, and the received broadcast gives 1000006 again.
        assertEquals(Arrays.asList(1000006, 1000006, 1000010, 1000006), events);
        EventBusUtils.unregister(this);
    }
}
