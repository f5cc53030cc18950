/*
 * Defines the actions a user can take on another user: blacklist add and remove, friend deletion
 * and a circle permission setting. Each action is answered by its own success callback on the
 * view.
 */
package com.dorromex.imchat.ui.main.message.contract;

import com.dorromex.imchat.base.BaseView;

public class SetUserContract {
    public interface View extends BaseView {
        void addSuccess();

        void deleteSuccess();

        void removeBlackSuccess();

        void setSuccess();
    }

    public interface Presenter {

        /**
         * 添加黑名单
         */
        void addBlack(String blackUserId);

        /**
         * 移除黑名单
         */
        void removeBlack(String blackUserId);

        /**
         * 删除好友
         */
        void deleteFriend(String userId);

        void setCircleQulity(int type, String userId);

    }
}
