/*
 * Starts MainActivity twice. Without a signed-in account it finishes and starts RegisterActivity.
 * With one it builds a TabLayout of three tabs whose labels are checked by position.
 */
package com.dorromex.imchat.ui.main;

import android.support.design.widget.TabLayout;

import com.dorromex.imchat.AppTest;
import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.register.RegisterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void withoutAccountOpensRegister() {
        MainActivity main = startApp();
        // The finishing state, together with the started intent, shows the launcher hands off
        // instead of showing its tabs.
        assertTrue(main.isFinishing());
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAccountShowsThreeTabs() throws Exception {
        signIn();
        MainActivity main = startApp();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Tab positions matter elsewhere: position 2 is the 我的 tab that tab(2) opens in the Me-tab
        // tests.
        assertEquals("消息", tabs.getTabAt(0).getText());
        assertEquals("发现", tabs.getTabAt(1).getText());
        assertEquals("我的", tabs.getTabAt(2).getText());
    }
}
