/*
 * refreshData receives the full account list, getListSuccess a type-filtered list, and succeed a
 * completed withdrawal.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import com.dorromex.imchat.base.BaseView;

import java.util.List;

public class WithdrawalContract {
    public interface View extends BaseView {
        void succeed();

        void refreshData(List<ExtractAccountBean> data);

        void getListSuccess(List<ExtractAccountBean> data);
    }
}
