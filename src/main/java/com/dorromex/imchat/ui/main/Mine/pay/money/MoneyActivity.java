/*
 * Wallet balance screen. BursePresenter's reply arrives through refreshData, which caches the
 * balance and the describe text. The withdraw button forwards both to WithdrawalActivity as
 * extras, and recharge opens the QR code recharge screen.
 */
package com.dorromex.imchat.ui.main.Mine.pay.money;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.Mine.pay.BurseContract;
import com.dorromex.imchat.ui.main.Mine.pay.BursePresenter;
import com.dorromex.imchat.ui.main.Mine.pay.WithdrawalActivity;
import com.dorromex.imchat.ui.main.Mine.pay.recharge.qrcode.QrcodeRechargeActivity;

/**
 * 零钱: the balance and the withdrawal rule from myWallet; recharge and withdraw from here.
 */
public class MoneyActivity extends BaseActivity implements BurseContract.View, View.OnClickListener {

    private TextView tv_money;
    private TextView tv_describe;
    private BurseContract.Presenter presenter;
    /**
     * Null until the first refreshData, so a withdraw tap before the reply passes null extras.
     */
    private String money;
    private String describe;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_money);
        tv_money = findViewById(R.id.tv_money);
        tv_describe = findViewById(R.id.tv_describe);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        findViewById(R.id.btn_withdrawal).setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        setActivityTitle("零钱");
        // Only created here; the data request waits for onResume.
        presenter = new BursePresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so the balance updates after returning from a recharge or a
        // withdrawal.
        presenter.getMineData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_recharge) {
            startActivity(new Intent(this, QrcodeRechargeActivity.class));
        } else {
            Intent intent = new Intent(this, WithdrawalActivity.class);
            intent.putExtra("money", money);
            intent.putExtra("describe", describe);
            startActivity(intent);
        }
    }

    @Override
    public void refreshData(String data, String describe) {
        this.money = data;
        this.describe = describe;
        // Example: data "12.50" shows ¥12.50; the string is used as received, with no formatting.
        tv_money.setText("¥" + data);
        tv_describe.setText(describe);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }
}
