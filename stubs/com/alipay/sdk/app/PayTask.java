/*
 * Stand-in for the Alipay SDK's PayTask (billing; no Alipay app or service here): every payment
 * ends unpaid, "6001" (cancelled by the user), or "4000" when there is no order to pay.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean noOrder = orderInfo == null || orderInfo.trim().isEmpty();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", noOrder ? "4000" : "6001");
        result.put("memo", noOrder ? "订单信息错误" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
