/*
 * Pairs the callback the password screen implements with the single action its presenter offers.
 */
package com.dorromex.imchat.ui.main.Mine.setting.changeloginpwd;

import com.dorromex.imchat.base.BaseView;

public class ChangeLoginPwdContract {


    interface View extends BaseView {
        void changeSuccess();
    }

    interface Presenter {
        void ChangeLoginPwd(String oldPwd, String newPwd, String confirmPwd);
    }

}
