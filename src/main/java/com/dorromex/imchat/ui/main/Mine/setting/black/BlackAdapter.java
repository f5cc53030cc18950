/*
 * Backs a RecyclerView of black-listed users, showing each row's thumbnail and nickname. A tap on
 * a row's remove view is reported to an OnConsentClickListener with that row's adapter position.
 * addAllData replaces the list as a whole. The listener may be set at any time, because each click
 * reads the field when it happens.
 */
package com.dorromex.imchat.ui.main.Mine.setting.black;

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

public class BlackAdapter extends RecyclerView.Adapter<BlackAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter owns this list. addAllData copies the caller's items into it, so later changes
     * to the caller's list show only when that list is passed in again.
     */
    private final List<BlackBean.DataBean> datas = new ArrayList<>();
    private OnConsentClickListener onConsentClickListener;

    public BlackAdapter(Context context) {
        this.context = context;
    }

    /** Shows exactly the given rows (the caller passes its whole list). */
    public void addAllData(List<BlackBean.DataBean> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnConsentClickListener(OnConsentClickListener onConsentClickListener) {
        this.onConsentClickListener = onConsentClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_black, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BlackBean.DataBean item = datas.get(position);
        XImage.headImage(holder.ivHead, item.getUser_logo_thumb());
        holder.tvName.setText(item.getNickname());
        // A fresh listener is set on every bind, so a recycled holder never reports the row it
        // showed before.
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConsentClickListener != null) {
                    // getAdapterPosition returns the row's position at click time, not at bind
                    // time. During a layout change it can be RecyclerView.NO_POSITION (-1), and
                    // that value is passed on unchanged.
                    onConsentClickListener.onConsentCilck(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvRemove;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvRemove = itemView.findViewById(R.id.tv_remove);
        }
    }

    public interface OnConsentClickListener {
        void onConsentCilck(int i);
    }
}
