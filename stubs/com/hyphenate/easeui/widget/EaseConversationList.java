/*
 * Stand-in for EaseUI's conversation list: one row per conversation with its name, avatar, last
 * message, time and unread count, built in code. A helper may set each row's name and avatar.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationList extends ListView {
    public interface EaseConversationListHelper {
        void onSetItem(EMConversation conversation, TextView name, ImageView avatar);
    }

    private List<EMConversation> conversations = new ArrayList<>();
    private EaseConversationListHelper helper;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView == null ? new Row(getContext()) : (Row) convertView;
            row.bind(getItem(position));
            return row;
        }
    };

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return (EMConversation) adapter.getItem(position);
    }

    public void setConversationListHelper(EaseConversationListHelper helper) {
        this.helper = helper;
    }

    private class Row extends LinearLayout {
        final ImageView avatar;
        final TextView name, message, time, unread;

        Row(Context context) {
            super(context);
            int dp = (int) getResources().getDisplayMetrics().density;
            setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
            setGravity(Gravity.CENTER_VERTICAL);
            avatar = new ImageView(context);
            addView(avatar, new LayoutParams(48 * dp, 48 * dp));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setPadding(10 * dp, 0, 10 * dp, 0);
            name = text(texts, 16, Color.BLACK);
            message = text(texts, 14, Color.GRAY);
            addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(VERTICAL);
            side.setGravity(Gravity.END);
            time = text(side, 12, Color.GRAY);
            unread = text(side, 11, Color.WHITE);
            unread.setBackgroundColor(0xFFF43530);
            unread.setPadding(4 * dp, 0, 4 * dp, 0);
            addView(side);
        }

        private TextView text(LinearLayout parent, int sp, int color) {
            TextView view = new TextView(getContext());
            view.setTextSize(sp);
            view.setTextColor(color);
            view.setSingleLine();
            parent.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return view;
        }

        void bind(EMConversation conversation) {
            name.setText(conversation.conversationId());
            if (helper != null) helper.onSetItem(conversation, name, avatar);
            EMMessage last = conversation.getLastMessage();
            // The last message's body text is shown as it is, whereas EaseUI shows a digest of the
            // message, with a placeholder text for pictures, voice and other kinds that are not
            // text.
            message.setText(last == null ? "" : last.getBody().getMessage());
            // The time is always shown here as month-day hour:minute, whereas EaseUI formats it
            // against the current date, so that a message from today shows only its hour and
            // minute.
            time.setText(last == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? VISIBLE : GONE);
        }
    }
}
