/*
 * Fills one cell per group member with an avatar and a nickname, reading each entry from the
 * member list given to ArrayAdapter.
 */
package com.dorromex.imchat.ui.main.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.contact.bean.AddGroupBean;
import com.dorromex.imchat.util.XImage;

import java.util.List;

/*
 * 群成员格子：头像和昵称
 * */
public class GroupMemberAdapter extends ArrayAdapter<AddGroupBean.HeadSculptureBean> {

    public GroupMemberAdapter(Context context, List<AddGroupBean.HeadSculptureBean> members) {
        super(context, R.layout.item_group_member, members);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already has the item_group_member layout, so only its avatar and
        // name are rewritten. Inflating with attachToRoot false lets the parent list attach the
        // view itself.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_group_member, parent, false);
        XImage.headImage((ImageView) view.findViewById(R.id.iv_head), getItem(position).getUser_logo_thumb());
        ((TextView) view.findViewById(R.id.tv_name)).setText(getItem(position).getNickname());
        return view;
    }
}
