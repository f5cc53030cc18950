/*
 * Screen for sending a red packet into a chat. It reads the recipient, chat type and member count
 * from the intent, shows the wallet balance, checks the amount and count, and then pays from the
 * balance, through WeChat or through Alipay. A balance payment asks for the pay password in a
 * dialog and then calls give_gift through sendRed. WeChat and Alipay first create an order on the
 * server, keep its order_sn in a field that sendRed sends, and hand over to the payment SDK. A
 * successful give_gift posts an EventBus message with code 19 carrying the server's data, the
 * amount and the greeting, then closes the screen.
 */
package com.dorromex.imchat.ui.main.contact.red;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.imchat.R;
import com.dorromex.imchat.base.BaseActivity;
import com.dorromex.imchat.net.OkGoRequest;
import com.dorromex.imchat.ui.main.Mine.paypwd.PayPwdActivity;
import com.dorromex.imchat.ui.main.Mine.setting.phone.PhoneActivity;
import com.dorromex.imchat.ui.main.contact.bean.WXBean;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.EventBusUtils;
import com.dorromex.imchat.util.PaymentUtil;
import com.dorromex.imchat.util.ToastUtil;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.dorromex.imchat.widget.AmountEditText;
import com.dorromex.imchat.widget.paydialog.DialogWidget;
import com.dorromex.imchat.widget.paydialog.PayPasswordView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RedActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_price)
    AmountEditText etPrice;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.cb_ye)
    CheckBox cbYe;
    @BindView(R.id.rl_yu)
    RelativeLayout rlYu;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_yu)
    TextView tvYu;
    @BindView(R.id.et_count)
    EditText et_count;

    /**
     * Read from the intent and 0 if absent; 2 shows the count row, makes the count required and
     * sends type "1" in sendRed, and any other value sends type "0".
     */
    protected int chatType;
    @BindView(R.id.ll_red_count)
    LinearLayout llRedCount;

    private String toChatUsername;

    /**
     * Empty until a WeChat or Alipay order reply sets it to that reply's info; sendRed sends
     * whatever it holds, so a balance payment sends "" unless an earlier order set it.
     */
    private String order_sn = "";
    private String price;
    /**
     * Stays "1" unless chatType is 2, in which case the click handler replaces it with the text of
     * et_count.
     */
    private String count="1";
    /**
     * The greeting typed by the user, read on each send click; when it is empty, sendRed posts
     * 恭喜发财 as the greeting instead.
     */
    private String context;
    /**
     * 弹窗
     **/
    private DialogWidget mDialogWidget;
    /**
     * Text of the balance from myWallet; it stays null until that reply arrives, and while it is
     * empty the balance check on send is skipped.
     */
    private String user_balance;
    private String MemBerCount;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_single_red);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {

        tvTitle.setText("发红包");
        // Registration here is undone in onDestroy; both are needed so EventBus stops delivering
        // to a finished activity.
        EventBus.getDefault().register(this);
        toChatUsername = getIntent().getStringExtra("toChatUsername");
        MemBerCount = getIntent().getStringExtra("MemBerCount");
        chatType = getIntent().getIntExtra("chatType", 0);

        if (chatType == 2) {
            llRedCount.setVisibility(View.VISIBLE);
        } else {
            llRedCount.setVisibility(View.GONE);
        }

        // Starts loading the balance as soon as the screen is set up, so the balance check has a
        // value by the time the user sends.
        getMineData();
    }
    /**
     * Fetches the wallet: status 1 stores data.user_balance and shows it in tvYu, any other status
     * toasts the server's info, and malformed JSON or a network error toasts 网络错误.
     */
    public void getMineData() {
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        OkGoRequest.post("https://imchat.example//Api/UserApi/myWallet", this, params, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    if (status == 1) {
                        // Throws if data is missing, which lands in the catch below and shows the
                        // network error toast.
                        JSONObject data = jsonObject.getJSONObject("data");
                        user_balance = data.optString("user_balance");
                        tvYu.setText("余额(剩余¥" + user_balance+")");

                    } else {
                        ToastUtil.showToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showToast("网络错误");
            }
        });
    }

    @OnClick({R.id.img_back, R.id.rl_yu, R.id.rl_wechat, R.id.rl_alipay, R.id.btn_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_yu:
                // The three payment rows act as one choice: tapping a row checks its box and
                // clears the other two.
                cbYe.setChecked(true);
                cbAlipay.setChecked(false);
                cbWechat.setChecked(false);
                break;
            case R.id.rl_wechat:
                cbYe.setChecked(false);
                cbAlipay.setChecked(false);
                cbWechat.setChecked(true);
                break;
            case R.id.rl_alipay:
                cbYe.setChecked(false);
                cbAlipay.setChecked(true);
                cbWechat.setChecked(false);
                break;
            case R.id.btn_1:
                InputMethodManager imm =(InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etContext,InputMethodManager.SHOW_FORCED);
                // Ends with the keyboard hidden so the toasts and dialogs that follow are not
                // covered.
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                price = etPrice.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.showToast("请输入红包金额");
                    return;
                } else if (Double.parseDouble(price) <= 0) {
                    ToastUtil.showToast("金额不能为0");
                    return;
                }
                // A trailing dot is padded, so "5." becomes "5.00" both in price and in the input
                // field.
                if (price.endsWith(".")) {
                    price = price + "00";
                    etPrice.setText(price);
                }

                // The count is needed only when chatType is 2, and only emptiness is checked here.
                if (chatType == 2) {
                    count = et_count.getText().toString().trim();
                    if (TextUtils.isEmpty(count)) {
                        ToastUtil.showToast("请输入红包数量");
                        return;
                    }
                }
                context = etContext.getText().toString().trim();
                if (cbYe.isChecked()) { //余额支付
                    // Runs only once the balance is known. For example, a balance of "3.50" with a
                    // price of "5" stops with 余额不足, while a balance not yet loaded lets the
                    // payment continue.
                    if (!TextUtils.isEmpty(user_balance) && Double.parseDouble(user_balance) < Double.parseDouble(price)) {
                        ToastUtil.showToast("余额不足");
                        return;
                    }
                    // A balance payment needs a bound phone number first and then a pay password:
                    // no mobile opens a dialog leading to PhoneActivity, pay_pwd "1" opens the
                    // password dialog, and any other value sends the user to PayPwdActivity.
                    if (TextUtils.isEmpty(AccountUtils.getUser().getMobile())) {
                        new CircleDialog.Builder(RedActivity.this)
                                .setCanceledOnTouchOutside(false)
                                .setCancelable(false)
                                .setText("请先去‘设置’中绑定手机号")
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(RedActivity.this, PhoneActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    } else if (AccountUtils.getUser().getPay_pwd().equals("1")) {
                        // The view from getDecorViewDialog calls sendRed with the password once it
                        // is confirmed.
                        mDialogWidget = new DialogWidget(RedActivity.this, getDecorViewDialog());
                        mDialogWidget.show();
                    } else {
                        ToastUtil.showToast("支付密码未设置");
                        Intent intent = new Intent(RedActivity.this, PayPwdActivity.class);
                        startActivity(intent);
                    }
                } else if (cbWechat.isChecked()) { //微信支付
                    // The WeChat and Alipay branches skip the balance, phone and password checks
                    // and go straight to creating an order.
                    Wechatpay(price);
                } else if (cbAlipay.isChecked()) { //支付宝支付
                    alipay(price);

                }
                break;
        }
    }


    /**
     * Posts the gift with the password, amount, count, greeting and current order_sn; type is "1"
     * when chatType is 2 and "0" otherwise. The progress dialog shown here is dismissed in both
     * callbacks.
     */
    public  void sendRed(String pwd){
        HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("pay_pwd", "" + pwd);
        if (chatType == 2) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }
        params.put("money", price);
        params.put("quantity", count);
        params.put("title",  "" + context);
        params.put("order_sn", order_sn);
        progressDialog.show();
        OkGoRequest.post("https://imchat.example//Api/GiftApi/give_gift", this, params, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    if (status == 1) {
                        String data = jsonObject.getString("data");
                        // An empty greeting is replaced by 恭喜发财 in the event, while the request
                        // above sent the empty title as it was.
                        if (TextUtils.isEmpty(context)) {
                            EventBusUtils.post(new EventBusUtils.EventMessage<>(19, data, price, "恭喜发财"));
                        } else {
                            EventBusUtils.post(new EventBusUtils.EventMessage<>(19, data, price, context));
                        }
                        // The screen closes only on status 1; any other status leaves it open with
                        // the server's message so the user can try again.
                        finish();
                    }else {
                        ToastUtils.showShort(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("网络错误");
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                progressDialog.dismiss();
                ToastUtils.showShort("网络错误");
            }
        });
    }

    /**
     * Creates a WeChat order for the amount; on status 1 info is the order_sn and data holds the
     * signed fields the WeChat SDK needs, which are copied into a WXBean and passed to
     * PaymentUtil.payWxPayment.
     */
    public void Wechatpay(String price) {
        HttpParams params = new HttpParams();
        params.put("order_amount", "" + price);
        params.put("type", "2");
        params.put("token", AccountUtils.getUserToken());
        progressDialog.show();
        OkGoRequest.post("https://imchat.example//Api/Wxpay/dopay", this, params, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    if (status == 1) {//info为order_sn
                        order_sn = info;
                        // optJSONObject gives null when data is absent.
                        JSONObject data = jsonObject.optJSONObject("data");
                        try {
                            String appid = data.getString("appid");
                            String noncestr = data.getString("noncestr");
                            String spackage = data.getString("package");
                            String partnerid = data.getString("partnerid");
                            String prepayid = data.getString("prepayid");
                            String sign = data.getString("sign");
                            // Read as a long and turned into text because WXBean takes the
                            // timestamp as a string.
                            String timestamp = data.getLong("timestamp") + "";
                            // The app is registered with the appid from the server before paying,
                            // so the SDK call uses the id tied to this order.
                            IWXAPI api = WXAPIFactory.createWXAPI(RedActivity.this, appid);
                            api.registerApp(appid);
                            WXBean wxBean = new WXBean();
                            wxBean.setAppid(appid);
                            wxBean.setNoncestr(noncestr);
                            wxBean.setPackageX(spackage);
                            wxBean.setPartnerid(partnerid);
                            wxBean.setPrepayid(prepayid);
                            wxBean.setSign(sign);
                            wxBean.setTimestamp(timestamp);
                            PaymentUtil.payWxPayment(api, wxBean);
                        } catch (JSONException e) {
                            ToastUtils.showShort("支付失败");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShort(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                progressDialog.dismiss();
                ToastUtils.showShort("网络错误");
            }
        });
    }

    /**
     * Unlike WeChat, the Alipay order request also carries the gift details: fixed type "2",
     * user_type "1", gift_type "0" and quantity "1", plus the title, the money and the recipient's
     * chat name from the intent.
     */
    public void alipay(String price) {
        HttpParams params = new HttpParams();
        params.put("order_amount", "" + price);
        params.put("type", "2");
        params.put("user_type","1");
        params.put("gift_type","0");
        // Sent as "1" whatever count was entered.
        params.put("quantity", "1");
        params.put("title", "" + context);
        // Uses the field this.price; when called from the click handler it equals the price
        // argument.
        params.put("money", "" + this.price);
        params.put("emchat_name", getIntent().getStringExtra("toChatUsername"));
        params.put("token", AccountUtils.getUserToken());
        progressDialog.show();
        OkGoRequest.post("https://imchat.example//Api/Alipay/doalipay", this, params, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    if (status == 1) {//info为order_sn
                        order_sn = info;
                        // The order string from the server is passed to PaymentUtil.payAlipay to
                        // start the payment.
                        String data = jsonObject.optString("data");
                        PaymentUtil.payAlipay(RedActivity.this, data);
                    } else {
                        ToastUtils.showShort(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                progressDialog.dismiss();
                ToastUtils.showShort("网络错误");
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedEvent event) {
        event.getIndex();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the register call in processLogic, otherwise EventBus keeps a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the password input for DialogWidget; both buttons dismiss the dialog and clear
     * mDialogWidget, and only a confirmed password goes on to sendRed. mDialogWidget is assigned
     * before the dialog is shown, so it is set whenever either callback runs.
     */
    protected View getDecorViewDialog() {
        //获取输入框
        return PayPasswordView.getInstance("", this, new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                mDialogWidget.dismiss();
                // Cleared so the next send click builds a new dialog instead of reusing a
                // dismissed one.
                mDialogWidget = null;
                sendRed(password);
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        }).getView();
    }

}
