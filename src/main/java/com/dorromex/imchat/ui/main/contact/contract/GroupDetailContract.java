/*
 * Declares what a group detail screen and its presenter exchange: the presenter loads, quits,
 * dissolves and edits a group, checks a flag and activates a feature by code, and the view gets
 * one callback per outcome.
 */
package com.dorromex.imchat.ui.main.contact.contract;

import com.dorromex.imchat.base.BaseView;
import com.dorromex.imchat.ui.main.contact.bean.AddGroupBean;
import com.dorromex.imchat.ui.main.contact.bean.CheckResultBean;

public class GroupDetailContract {

    public interface View extends BaseView {
        void refreshData(AddGroupBean data);

        void groupQuitSrcceed();

        void groupDissolve();

        void changeGroupImg(String url);

        void checkResult(CheckResultBean data);

        void openPowerSuccess();
    }

    public interface Presenter {
        void getMineData(String groupEmchatId);

        void groupQuit(String groupEmchatId);

        void groupDissolve(String groupEmchatId);

        /**
         * Only the group id is required; GroupDetailPresenter sends each other argument only when
         * it is non-empty.
         */
        void editGroup(String groupEmchatId, String logo, String name, String about,
                       String isProtect, String rewardUserId, String lowAmount, String reminder);

        void checkIsShowBtn();

        void  openPower(String activationCode);
    }
}
