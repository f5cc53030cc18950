/*
 * Pairs the presenter requests (fetch QR code images, submit a proof path with a payment type)
 * with the view callbacks that receive their results.
 */
package com.dorromex.imchat.ui.main.Mine.pay.recharge.qrcode;

import com.dorromex.imchat.base.BaseView;

import java.util.List;

public class QrcodeRechargeContract {

    interface  Presenter {
        void getQrcodeImg();

        void uploadProof(String imgPath, int type);
    }

    interface View extends BaseView {
        void showQrcode(List<CodeImageBean> listCodes);

        void uploadSuccess();
    }
}
