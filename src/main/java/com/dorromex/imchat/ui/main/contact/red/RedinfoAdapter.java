/*
 * Shows a red packet's detail list in a RecyclerView: an optional header built from the packet's
 * DataBean, then one row per ChildBean claim. addAllDataBean sets or clears the header, and
 * addAllData replaces the claim rows. The two may come in either order, and each one redraws the
 * whole list. Positions are shifted by headCount, which is 1 while a header exists and 0
 * otherwise, so claim rows start at position 1 or 0.
 */
package com.dorromex.imchat.ui.main.contact.red;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * The packet (header row, once addAllDataBean has given it) followed by one row per claim.
 */
public class RedinfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private RedInfoBean.DataBean dataBean;
    /**
     * The adapter keeps its own list: addAllData copies the elements in, so the caller's list
     * object is never held here.
     */
    private List<RedInfoBean.DataBean.ChildBean> list = new ArrayList<>();

    public RedinfoAdapter(Context context) {
        this.context = context;
    }

    public void addAllData(List<RedInfoBean.DataBean.ChildBean> data) {
        // Clearing first makes this a replace, not an append. data must not be null, since addAll
        // needs a collection.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addAllDataBean(RedInfoBean.DataBean dataBean) {
        // Passing null removes the header row, because headCount then drops to 0.
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    private int headCount() {
        return dataBean == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is TYPE_HEAD and every later position is an item; without one,
        // every position is an item.
        return position < headCount() ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return headCount() + list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One Holder class serves both layouts, and findViewById leaves a field null when its id
        // is absent. Each layout must therefore contain the ids its branch in onBindViewHolder
        // uses.
        int layout = viewType == TYPE_HEAD ? R.layout.item_red_info_head : R.layout.item_red_info;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        if (getItemViewType(position) == TYPE_HEAD) {
            XImage.headImage(holder.ivHead, dataBean.getUser_logo_thumb());
            holder.tvName.setText(dataBean.getUser_nick_name() + "的红包");
            holder.tvTitle.setText(dataBean.getGift_title());
            holder.tvMoney.setText(dataBean.getMy_money() + "元");
            // The text is set before this check, so an empty my_money would read "元" alone. Hiding
            // the view when my_money is null or empty keeps that from showing.
            holder.tvMoney.setVisibility(TextUtils.isEmpty(dataBean.getMy_money()) ? View.GONE : View.VISIBLE);
            // Example: yes_get_gift 3, gift_quantity 5 and gift_money 10 give 已领取3/5个，共10元.
            holder.tvCount.setText("已领取" + dataBean.getYes_get_gift() + "/" + dataBean.getGift_quantity()
                    + "个，共" + dataBean.getGift_money() + "元");
        } else {
            // Subtracting headCount maps the adapter position back into list: with a header,
            // position 1 reads list index 0.
            RedInfoBean.DataBean.ChildBean child = list.get(position - headCount());
            XImage.headImage(holder.ivHead, child.getUser_logo_thumb());
            holder.tvName.setText(child.getUser_nick_name());
            holder.tvTime.setText(child.getAdd_time());
            holder.tvMoney.setText(child.getGift_money() + "元");
        }
    }

    /**
     * Holds every view either layout may have, so rebinding a recycled row skips repeated lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName, tvTitle, tvMoney, tvCount, tvTime;

        Holder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_red_head);
            tvName = view.findViewById(R.id.tv_red_name);
            tvTitle = view.findViewById(R.id.tv_red_title);
            tvMoney = view.findViewById(R.id.tv_red_money);
            tvCount = view.findViewById(R.id.tv_red_count);
            tvTime = view.findViewById(R.id.tv_red_time);
        }
    }
}
