/*
 * Withdrawal screen: the user enters an amount, picks a saved payout account, and confirms with
 * the pay password before WithdrawalPresenter is asked to cash out. The balance and description
 * arrive as intent extras and serve both for display and for the limit checks while typing and on
 * submit. extractAccountBeanList is shared by the adapter and the item-click handler, and chooseId
 * holds the id of the single checked entry. getListSuccess preselects the first account. The
 * password dialog's confirm callback calls bill_cash, and succeed then closes the screen.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.ui.main.Mine.paypwd.PayPwdActivity;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.widget.CashierInputFilter;
import com.dorromex.imchat.widget.paydialog.DialogWidget;
import com.dorromex.imchat.widget.paydialog.PayPasswordView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalActivity extends BaseActivity implements  WithdrawalContract.View {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_pwd)
    TextView tv_pwd;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.account_recycle)
    RecyclerView accountRecycle;
    @BindView(R.id.tv_yue)
    TextView tv_yue;


    private SelectAccountAdapter accountAdapter;

    /**
     * The same list object is given to the adapter; item clicks and getListSuccess change it in
     * place.
     */
    private List<ExtractAccountBean> extractAccountBeanList = new ArrayList<>();

    WithdrawalPresenter mPresenter;

    /**
     * The balance as text from the "money" extra. It is parsed as a double for each limit
     * comparison.
     */
    private String money;

    private String describe;


    private boolean isFirstInter = true;
    private DialogWidget mDialogWidget;

    /**
     * Empty until accounts load or a row is tapped; submit refuses to proceed while it is empty.
     */
    String chooseId;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {

        setActivityTitle("提现");
        accountRecycle.setLayoutManager(new LinearLayoutManager(this));
        accountRecycle.setNestedScrollingEnabled(false);
        accountAdapter = new SelectAccountAdapter(extractAccountBeanList);
        accountAdapter.bindToRecyclerView(accountRecycle);
        accountRecycle.setAdapter(accountAdapter);
        mPresenter = new WithdrawalPresenter(this, this);

        // Both extras are read once here; the balance shown is not updated by getMineData in this
        // class.
        money = getIntent().getStringExtra("money");
        describe = getIntent().getStringExtra("describe");

        tv_money.setText("¥" + money);

        InputFilter[] filters = {new CashierInputFilter()};
        etPrice.setFilters(filters);

        tv_describe.setText(describe);

        mPresenter.getMineData();
        // Starts the account load with type 2; the result arrives in getListSuccess.
        mPresenter.getAccountList(2);

        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clearing every flag first keeps exactly one row checked. For example, tapping
                // row 2 while row 0 is checked leaves only row 2 checked, and chooseId takes row
                // 2's id.
                for (int i = 0; i < extractAccountBeanList.size(); i++) {
                    extractAccountBeanList.get(i).setChecked(false);
                }
                extractAccountBeanList.get(position).setChecked(true);

                chooseId = extractAccountBeanList.get(position).getId();

                accountAdapter.notifyDataSetChanged();

            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Nothing changes while the amount or the balance text is empty, so the label
                // keeps its last state.
                if (etPrice.getText().toString().trim().length() == 0 || money.length() == 0) {


                } else {

                    // Compares the values as doubles. With a balance of "100.00", typing "150"
                    // shows the over-limit label in btn_bj colour and hides the balance. Typing
                    // "80" restores the normal label and shows the balance again.
                    if (Double.parseDouble(etPrice.getText().toString().trim()) > Double.parseDouble(money)) {
                        tv_yue.setText("大于可提现金额");
                        tv_money.setVisibility(View.GONE);
                        tv_yue.setTextColor(getResources().getColor(R.color.btn_bj));
                    } else {
                        tv_yue.setText("当前零钱余额");
                        tv_money.setVisibility(View.VISIBLE);
                        tv_yue.setTextColor(getResources().getColor(R.color.gray_normal));
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

    }


    @OnClick({R.id.img_back, R.id.submit,R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.submit:

                // The checks run in order: empty amount, zero amount, no account chosen, and
                // amount above the balance. Each shows a toast and returns. For example, "0.00"
                // parses to 0 and is rejected by the second check.
                String numString = etPrice.getText().toString().trim();

                if (TextUtils.isEmpty(numString)) {

                    ToastUtil.showToast("请输入提现金额");
                    return;

                }

                if (Double.parseDouble(numString) == 0) {
                    ToastUtil.showToast("提现金额不能为0");

                    return;

                }

                if (TextUtils.isEmpty(chooseId)) {
                    ToastUtil.showToast("提现账户不能为空");
                    return;
                }

                if (Double.parseDouble(etPrice.getText().toString().trim()) > Double.parseDouble(money)) {
                    ToastUtil.showToast("大于可提现金额");
                    return;
                }

                // Only the value "1" opens the password dialog. Otherwise the user is sent to
                // PayPwdActivity and nothing is submitted.
                String payPwd = AccountUtils.getUser().getPay_pwd();

                // "1" means a pay password has been set
                if ("1".equals(payPwd)) {
                    // The field is assigned before the dialog is shown, because both callbacks in
                    // getDecorViewDialog dismiss it through this field.
                    mDialogWidget = new DialogWidget(this, getDecorViewDialog());
                    mDialogWidget.show();
                } else {
                    ToastUtil.showToast("支付密码未设置");
                    Intent intent=new Intent(this,PayPwdActivity.class);
                    startActivity(intent);

                }

                break;
        }
    }

    @Override
    public void succeed() {
        finish();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void refreshData(List<ExtractAccountBean> data) {

    }

    @Override
    public void getListSuccess(List<ExtractAccountBean> data) {

        // With no accounts, the tv_pwd hint is shown and the list hidden; chooseId keeps whatever
        // it held before.
        if (data == null || data.size() == 0) {
            tv_pwd.setVisibility(View.VISIBLE);
            accountRecycle.setVisibility(View.GONE);
            return;
        }

        tv_pwd.setVisibility(View.GONE);

        // Clearing and refilling keeps the same list object that the adapter and the click handler
        // share.
        extractAccountBeanList.clear();

        extractAccountBeanList.addAll(data);
        // Preselecting the first account lets submit work without a tap.
        chooseId = extractAccountBeanList.get(0).getId();
        extractAccountBeanList.get(0).setChecked(true);
        accountAdapter.setNewData(extractAccountBeanList);
        accountRecycle.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    protected View getDecorViewDialog() {

        return PayPasswordView.getInstance("", this, new PayPasswordView.OnPayListener() {

            @Override
            public void onSurePay(String password) {

                // The dialog is closed and released before the request is sent; the amount is read
                // again from etPrice at confirm time.
                mDialogWidget.dismiss();
                mDialogWidget = null;

                mPresenter.bill_cash(etPrice.getText().toString().trim(),chooseId, password);


            }

            @Override
            public void onCancelPay() {

                // Cancelling only closes the dialog, and no withdrawal request is sent.
                mDialogWidget.dismiss();
                mDialogWidget = null;

            }
        }).getView();

    }


}
