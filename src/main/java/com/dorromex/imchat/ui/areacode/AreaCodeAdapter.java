/*
 * Renders each AreaCodeBean as an item_area_code row with a name line and a dialing-code line.
 */
package com.dorromex.imchat.ui.areacode;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.imchat.R;

import java.util.List;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeBean,BaseViewHolder> {

    public AreaCodeAdapter(@Nullable List<AreaCodeBean> data) {
        super(R.layout.item_area_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeBean item) {
        // For example, country_cn "X", country "Y" and code "86" produce "X(Y)" and "+86".
        helper.setText(R.id.tv_country_name,item.getCountry_cn()+"("+item.getCountry()+")").setText(R.id.tv_area_code,"+"+item.getCode());
    }
}
