/*
 * Main tab host. When AccountUtils has no user, it sends the user to registration and finishes.
 * Otherwise it adds three fragments once and keeps only the selected one shown. It also exposes
 * badge methods for the unread message count and the discover tab's red dot.
 */
package com.dorromex.imchat.ui.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.Mine.MineFragment;
import com.dorromex.imchat.ui.main.find.FindListFragment;
import com.dorromex.imchat.ui.main.message.MessageFragment;
import com.dorromex.imchat.ui.main.register.RegisterActivity;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ViewUtils;
import com.hyphenate.chat.EMClient;

/**
 * The launcher: the message, discover and me tabs, or the register screen when no account is
 * saved.
 */
public class MainActivity extends BaseActivity {
    private final String[] titles = {"消息", "发现", "我的"};
    /**
     * Built in processLogic; each index matches titles and the tab position.
     */
    private Fragment[] fragments;
    private TabLayout tabLayout;
    private TextView unreadMsgNumber;
    private TextView unreadFindNumber;

    @Override
    protected void loadViewLayout() {
        // Runs first in onCreate, so redirecting here means the tab layout is never set.
        if (AccountUtils.getUser() == null) {
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tab_layout);
        unreadMsgNumber = findViewById(R.id.unread_msg_number);
        unreadFindNumber = findViewById(R.id.unread_find_number);
    }

    @Override
    protected void processLogic() {
        // After the redirect in loadViewLayout no views were found, so returning here avoids
        // touching a null tabLayout.
        if (isFinishing()) {
            return;
        }
        fragments = new Fragment[]{new MessageFragment(), new FindListFragment(), new MineFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: i=0 adds the message fragment shown, while i=1 and i=2 are added hidden. This
        // matches TabLayout selecting the first tab it is given.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_content, fragments[i]);
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        transaction.commit();
        // Registered after the loop, so the first tab's selection during addTab is not delivered
        // here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Shows the fragment at the selected position and hides the rest. The fragments
                // stay added, so each keeps its view between switches.
                for (int i = 0; i < fragments.length; i++) {
                    if (i == tab.getPosition()) {
                        transaction.show(fragments[i]);
                    } else {
                        transaction.hide(fragments[i]);
                    }
                }
                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ViewUtils.showTabTextAdapteIndicator(tabLayout);
        refreshUIWithMessage();
    }

    /**
     * The message tab's badge: the unread count of all conversations.
     */
    public void refreshUIWithMessage() {
        // Example: a count of 3 shows "3", while 0 hides the badge instead of showing "0".
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        unreadMsgNumber.setText(String.valueOf(count));
        unreadMsgNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * count is shown exactly as given; hideRed undoes it.
     */
    public void showRed(String count) {
        unreadFindNumber.setText(count);
        unreadFindNumber.setVisibility(View.VISIBLE);
    }

    public void hideRed() {
        unreadFindNumber.setVisibility(View.GONE);
    }
}
