/*
 * Pairs a keyword search action with a view callback that receives the single matched user's info.
 */
package com.dorromex.imchat.ui.main.message.contract;

import com.dorromex.imchat.base.BaseView;
import com.dorromex.imchat.ui.main.message.bean.FriendInfobean;

public class SearchInfoContract {
    public interface View extends BaseView {
        void showUserInfo(FriendInfobean bean);


    }

    public interface Presenter {

        /**
         * 搜索用户
         */
        void searchFriend(String key);

    }
}
