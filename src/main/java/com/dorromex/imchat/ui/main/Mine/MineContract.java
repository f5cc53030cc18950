/*
 * Declares the profile tab's view callback refreshData and the presenter request getMineData; this
 * Presenter does not extend BasePresenter.
 */
package com.dorromex.imchat.ui.main.Mine;

import com.dorromex.imchat.base.BaseView;

public class MineContract {

    interface View extends BaseView {
        void refreshData(MineBean mineBean);
    }


    interface Presenter{
        void getMineData();
    }
}
