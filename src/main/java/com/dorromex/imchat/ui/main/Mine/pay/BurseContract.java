/*
 * Pairs a wallet view that receives balance and description text with a presenter that loads them.
 */
package com.dorromex.imchat.ui.main.Mine.pay;

import com.dorromex.imchat.base.BaseView;

public class BurseContract {
    public interface View extends BaseView {
        void refreshData(String data, String describe);
    }

    public interface Presenter{
        void getMineData();
    }
}
