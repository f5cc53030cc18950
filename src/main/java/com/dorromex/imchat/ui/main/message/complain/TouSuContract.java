/*
 * Pairs the complaint presenter, which takes the target user id, the text and an optional image
 * key, with the view it can close.
 */
package com.dorromex.imchat.ui.main.message.complain;

import com.dorromex.imchat.base.BaseView;

public class TouSuContract {

    interface Present{
        void addComplaint(String toUserId,String content,String pics);
    }

    interface View extends BaseView{
        void finishActivity();
    }
}
