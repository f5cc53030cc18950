/*
 * Wraps the library's conversation list in a layout that has search and add icons, placing the
 * list's own view inside the fl_conversation_list frame. initView wires both icons to onClick,
 * which routes them to toSearch and toAdd. It also sets a row helper so that each conversation's
 * name and avatar come from DemoHelper. toSearch and toAdd do nothing in this class.
 */
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.util.XImage;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseConversationList;

/**
 * The conversation list under the message tab's title bar, which holds the search, add and robot
 * buttons. Rows show the names and logos DemoHelper keeps.
 */
public class MyEaseConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {
    protected ImageView btnSocket;
    protected ImageView iv_btn_add;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is built here and added into this layout's frame, and the outer
        // layout is what the fragment returns.
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ((FrameLayout) view.findViewById(R.id.fl_conversation_list)).addView(super.onCreateView(inflater, container, savedInstanceState));
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // getView() returns the outer layout from onCreateView, so these icon ids are looked up
        // there rather than in the superclass view.
        btnSocket = getView().findViewById(R.id.btn_socket);
        iv_btn_add = getView().findViewById(R.id.iv_btn_add);
        iv_btn_add.setOnClickListener(this);
        getView().findViewById(R.id.iv_search).setOnClickListener(this);
        conversationListView.setConversationListHelper(new EaseConversationList.EaseConversationListHelper() {
            @Override
            public void onSetItem(EMConversation conversation, TextView name, ImageView avatar) {
                name.setText(DemoHelper.getInstance().getConversationName(conversation));
                XImage.headImage(avatar, DemoHelper.getInstance().getConversationAvatar(conversation));
            }
        });
    }

    public void toSearch() {
    }

    public void toAdd() {
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two icons fall through with no action.
        switch (v.getId()) {
            case R.id.iv_search:
                toSearch();
                break;
            case R.id.iv_btn_add:
                toAdd();
                break;
        }
    }
}
