package com.dorromex.imchat.ui.main.message.social;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.util.XImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 共同群聊列表, a tap on a row opens that group.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {
    private Context context;
    private List<GroupBean> list = new ArrayList<>();
    private OnConsentClickListener onConsentClickListener;

    public interface OnConsentClickListener {
        void onConsentCilck(int position);
    }

    public GroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows: callers pass the whole list every page.
     */
    public void addAllData(List<GroupBean> data) {
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnConsentClickListener(OnConsentClickListener onConsentClickListener) {
        this.onConsentClickListener = onConsentClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GroupBean bean = list.get(position);
        holder.tvGroupName.setText(bean.getGroup_name());
        XImage.loadImage(holder.ivGroupLogo, bean.getGroup_logo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConsentClickListener != null) {
                    onConsentClickListener.onConsentCilck(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGroupLogo;
        TextView tvGroupName;

        ViewHolder(View itemView) {
            super(itemView);
            ivGroupLogo = itemView.findViewById(R.id.iv_group_logo);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
        }
    }
}
