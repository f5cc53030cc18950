/*
 * Opens 个人设置 from the robot sheet and checks that its send switch and red-read switch keep their
 * state across reopenings. Both start off, and one tap each turns both on. After one more tap on
 * read, the next opening shows send on and read off.
 */
package com.dorromex.imchat.ui.main.message;

import android.os.Looper;
import android.widget.ImageView;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SocketSetActivityTest extends AppTest {

    @Test
    public void bothSwitchesAreStored() throws Exception {
        RobotButtonTest.activatedUser();
        MainActivity main = RobotButtonTest.robotTab();
        SocketSetActivity set = open(main, R.mipmap.switch_icon_off, R.mipmap.switch_icon_off);
        set.findViewById(R.id.rl_open_msg_send).performClick();
        // Idles the main looper between the taps so that the first switch's posted work finishes
        // before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.rl_red_msg_read).performClick();
        set = open(main, R.mipmap.switch_open, R.mipmap.switch_open);
        set.findViewById(R.id.rl_red_msg_read).performClick();
        open(main, R.mipmap.switch_open, R.mipmap.switch_icon_off);
    }

    /** Opens 个人设置 from the robot button's sheet and checks what its two switches show. */
    private static SocketSetActivity open(MainActivity main, int send, int red) throws Exception {
        RobotButtonTest.sheet(main, "个人设置");
        SocketSetActivity set = next(main);
        assertEquals(send, icon(set, R.id.iv_msg_send_switch));
        assertEquals(red, icon(set, R.id.iv_red_msg_switch));
        return set;
    }

    /**
     * Returns the resource id the switch's image was created from, either switch_open or
     * switch_icon_off.
     */
    private static int icon(SocketSetActivity set, int id) {
        return shadowOf(((ImageView) set.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
