/*
 * Declares the view callbacks and presenter calls shared by the account screens: the presenter
 * lists, adds and deletes accounts, sends an amount request with a pay password, account id, code
 * and fee, and requests message codes, and the View methods receive the outcomes.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import com.dorromex.imchat.base.BasePresenter;
import com.dorromex.imchat.base.BaseView;

import java.util.List;

public class ExtractContarct {
    public interface View extends BaseView {
        void getListSuccess(List<ExtractAccountBean> extractAccountBeanList);

        void addSuccess();

        void deleteSuccess();

        void extractSuccess();

        void getCodeSucess();
    }

    public interface Presenter extends BasePresenter<View> {
        void getAccountList(int type);

        void addAccount(String moblie, String code, int type, String openId, String account_num, String real_name);

        void deleteAccount(String id);

        void extractMoney(String money, String pay_password, String ger_account_id, String code, String procedure_fee);

        void getMessageCode(String mobile, int type);
    }
}
