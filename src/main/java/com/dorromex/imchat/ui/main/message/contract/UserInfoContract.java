/*
 * Declares user-info lookup by chat name or by user id, plus blacklisting, with a view that shows
 * the fetched info.
 */
package com.dorromex.imchat.ui.main.message.contract;

import com.dorromex.imchat.base.BaseView;
import com.dorromex.imchat.ui.main.message.bean.FriendInfobean;

public class UserInfoContract {
    public interface View extends BaseView {
        /**
         * Called by the presenter after a successful blacklist add, leaving the view to load the
         * user again.
         */
        void asyncFetchUserInfo();

        void showUserInfo(FriendInfobean bean);


    }

    public interface Presenter {

        /**
         * 获取用户信息
         */
        void getUserInfo(String key);

        /**
         * 获取用户信息
         */
        void getUserInfoById(String key);

        /**
         * 添加黑名单
         */
        void addBlackList(String blackUserId);

    }
}
