/*
 * Pairs the contact screens' view callbacks with the presenter requests that feed them: each
 * Presenter request reports its success through one View method.
 */
package com.dorromex.imchat.ui.main.contact;

import com.dorromex.imchat.base.BaseView;
import com.dorromex.imchat.ui.main.contact.bean.ContactFriendBean;
import com.dorromex.imchat.ui.main.contact.bean.GroupApplyInfoBean;
import com.dorromex.imchat.ui.main.contact.bean.NewfriendBean;

import java.util.List;

public class ContectContract {
    public interface View extends BaseView {
        void showFriendData(List<ContactFriendBean> beans);
        void showNewfriendData(List<NewfriendBean> list);
        void aggreeSuccess();

        void operateSuccess();

        void showApplyData(List<GroupApplyInfoBean> list);
    }

    public interface Presenter  {
        void getMyFriendList(String keyword);
        void getNewfriendList();

        void operateApply(int type, String id,String userId,String userEmchatName);
        void getIntoGroupApply();

        /**
         * type is sent as text to the member audit request; aggreeSuccess reports its success.
         */
        void AgreeOrCancel(String type,String id);
    }
}
