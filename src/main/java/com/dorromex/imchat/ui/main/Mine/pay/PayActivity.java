/*
 * Wallet screen: shows the balance and opens the money, payout-account, ChangeActivity,
 * pay-password and red-packet screens from its entries. BursePresenter is created in processLogic
 * and asked for fresh data on every onResume. Its refreshData callback writes the amount into
 * tv_money_count. Opening the pay-password screen is gated on the user having a bound mobile
 * number.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.Mine.pay.money.MoneyActivity;
import com.dorromex.imchat.ui.main.Mine.paypwd.PayPwdActivity;
import com.dorromex.imchat.ui.main.Mine.readbag.ChangeActivity;
import com.dorromex.imchat.ui.main.Mine.readbag.RedBagActivity;
import com.dorromex.imchat.ui.main.Mine.setting.phone.PhoneActivity;
import com.dorromex.imchat.util.AccountUtils;
import com.mylhyl.circledialog.CircleDialog;

public class PayActivity extends BaseActivity implements BurseContract.View {

    @BindView(R.id.tv_money_count)
    TextView tv_money_count;


    private BurseContract.Presenter presenter;


    /**
     * Shared by the onClick branches; it only holds the most recently launched intent.
     */
    Intent intent=null;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay);
        // Must come after setContentView so the generated binding can find the views and attach
        // the click handlers.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {

        setActivityTitle("钱包");

        presenter=new BursePresenter(this,this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the balance current after returning from the screens
        // opened here. This requires processLogic to have created the presenter before the first
        // resume.
        presenter.getMineData();
    }

    @OnClick({R.id.layout_money,R.id.txt_bankcard,R.id.txt_zhangdan,R.id.tv_pwd,R.id.tv_redbag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_money:
                intent=new Intent(this, MoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.txt_bankcard:
                intent=new Intent(this, ExtractAccountActivity.class);
                startActivity(intent);
                break;

            case R.id.txt_zhangdan:
                intent=new Intent(this, ChangeActivity.class);
                 startActivity(intent);
                 break;
            case R.id.tv_pwd:

                // Setting a pay password requires a bound phone number
                if(TextUtils.isEmpty(AccountUtils.getUser().getMobile())){

                    // The dialog can only be closed through its buttons. The negative button has
                    // no listener and just closes it, while the positive one opens PhoneActivity.
                    // The return below skips the pay-password screen.
                    new CircleDialog.Builder(this)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setText("请先去‘设置’中绑定手机号")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A local intent, separate from the field, because this runs
                                    // inside the listener.
                                    Intent intent = new Intent(PayActivity.this, PhoneActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .show();
                    return;
                }

                intent=new Intent(this, PayPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_redbag:

                intent=new Intent(this, RedBagActivity.class);
                startActivity(intent);

                break;

        }
    }

     @Override
     public void refreshData(String money, String describe) {
         // The describe argument is ignored here, and the amount is shown as received, e.g.
         // "12.50" becomes "¥12.50".
         tv_money_count.setText("¥"+money);
     }

     /**
      * Errors and empty results leave the screen as it is.
      */
     @Override
     public void onError() {

     }

     @Override
     public void onEmpty() {

     }


}
