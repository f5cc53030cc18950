package com.dorromex.imchat.ui.main.message.contract;

import com.dorromex.imchat.base.BaseView;

public class OperateUserContract {
    public interface View extends BaseView {
        void applySuccess();
    }

    public interface Presenter {

        /**
         * 申请添加好友
         */
        void applyAddFriend(String msg, String userId, String emchatName);
    }
}
