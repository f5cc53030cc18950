/*
 * Stand-in for EaseUI's contact adapter: rows of the given layout showing each user's remark or
 * nickname, avatar and section letter in the views with id "name", "avatar" and "header".
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {
    private final int resource;
    private final int nameId, avatarId, headerId;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.resource = resource;
        // Ids are looked up by name in the app's resources at run time, where EaseUI uses its own
        // compiled ids; a name the app lacks gives 0, and find then skips that view instead of
        // failing.
        nameId = id("name");
        avatarId = id("avatar");
        headerId = id("header");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        EaseUser user = getItem(position);
        TextView name = (TextView) find(view, nameId);
        ImageView avatar = (ImageView) find(view, avatarId);
        TextView header = (TextView) find(view, headerId);
        if (name != null) name.setText(TextUtils.isEmpty(user.getRemarkName()) ? user.getNickname() : user.getRemarkName());
        if (avatar != null) Glide.with(getContext()).load(user.getAvatar()).into(avatar);
        if (header != null) {
            // The letter heads the first row of its section only.
            String letter = user.getInitialLetter();
            boolean first = position == 0 || !letter.equals(getItem(position - 1).getInitialLetter());
            header.setText(letter);
            header.setVisibility(first ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    private int id(String idName) {
        return getContext().getResources().getIdentifier(idName, "id", getContext().getPackageName());
    }

    private View find(View row, int id) {
        return id == 0 ? null : row.findViewById(id);
    }

    /** The initial letters in list order. */
    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getInitialLetter();
            if (!sections.contains(letter)) sections.add(letter);
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int section) {
        Object[] sections = getSections();
        for (int i = 0; section < sections.length && i < getCount(); i++) {
            if (getItem(i).getInitialLetter().equals(sections[section])) return i;
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        Object[] sections = getSections();
        String letter = getItem(position).getInitialLetter();
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(letter)) return i;
        }
        return 0;
    }
}
