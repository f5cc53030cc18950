/*
 * Renders each ExtractAccountBean as a selectable row in item_choose_count_layout. Each row shows
 * a check image that reflects isChecked, plus an icon and two text lines chosen by the account
 * type. The adapter keeps no selection state of its own, so callers change the beans' checked
 * flags and then notify it.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.imchat.R;

import java.util.List;

public class SelectAccountAdapter extends BaseQuickAdapter<ExtractAccountBean,BaseViewHolder> {


    public SelectAccountAdapter( @Nullable List<ExtractAccountBean> data) {
        super(R.layout.item_choose_count_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ExtractAccountBean item) {

        ImageView icon_account=helper.getView(R.id.iv_account);
        TextView tv_account=helper.getView(R.id.tv_account);
        TextView tv_account_num=helper.getView(R.id.tv_account_num);

        ImageView check=helper.getView(R.id.account_check);

        // Selection comes only from the bean's flag, so after changing flags the caller must
        // refresh the adapter to redraw the check images.
        if(item.isChecked()){
            check.setImageResource(R.mipmap.icon_choice_s);
        }else {
            check.setImageResource(R.mipmap.icon_choice_n);
        }

        // "1" is an Alipay account, "2" a bank card
        switch (item.getAccount_type()){

            // An Alipay row shows a fixed label and puts the name on the second line. A bank row
            // shows the name as its title and the account as its number. Any other type matches
            // neither case and sets no icon or text.
            case "1":
                tv_account.setText("支付宝");
                icon_account.setImageResource(R.mipmap.me_icon_alipay);
                tv_account_num.setText(item.getName());
                break;
            case "2":
                tv_account.setText(item.getName());
                icon_account.setImageResource(R.mipmap.payment_unionpay);
                tv_account_num.setText(item.getAccount());
                break;

        }

    }


}
