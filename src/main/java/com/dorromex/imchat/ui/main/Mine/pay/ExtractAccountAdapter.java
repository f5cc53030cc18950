/*
 * Renders each account row from an ExtractAccountBean in item_extract_account_layout, showing its
 * account and name, and registers the row's delete button so its taps reach the activity's
 * item-child click listener.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.imchat.R;

import java.util.List;

public class ExtractAccountAdapter extends BaseQuickAdapter<ExtractAccountBean, BaseViewHolder> {
    public ExtractAccountAdapter(@Nullable List<ExtractAccountBean> data) {
        super(R.layout.item_extract_account_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtractAccountBean item) {
        ImageView ivDrawoutIcon = helper.getView(R.id.iv_drawout_icon);
        TextView tvAccountName = helper.getView(R.id.tv_account_name);
        helper.setText(R.id.tv_drawout_account, item.getAccount())
                .setText(R.id.tv_drawout_user_name, item.getName());
        // Without this registration the activity's OnItemChildClickListener would never receive
        // delete taps.
        helper.addOnClickListener(R.id.delete_account);
    }
}
