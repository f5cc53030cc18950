package com.dorromex.imchat.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dorromex.imchat.ui.main.contact.bean.WXBean;
import com.dorromex.imchat.util.utilcode.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

public class PaymentUtil {

    /** Hands the order to the WeChat app; sendReq answers false when it can't be reached. */
    public static void payWxPayment(IWXAPI api, WXBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.packageValue = bean.getPackageX();
        req.sign = bean.getSign();
        if (!api.sendReq(req)) {
            ToastUtils.showShort("微信支付失败");
        }
    }

    /** Alipay must not run on the main thread; its result is shown on the main thread. */
    public static void payAlipay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String status = result.get("resultStatus");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(status)) {
                            ToastUtils.showShort("支付成功");
                        } else if ("6001".equals(status)) {
                            ToastUtils.showShort("支付已取消");
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    }
                });
            }
        }).start();
    }
}
