/*
 * Pairs a view that receives one page of the user's groups with a presenter that requests a page
 * by number.
 */
package com.dorromex.imchat.ui.main.contact.contract;

import com.dorromex.imchat.base.BaseView;
import com.dorromex.imchat.ui.main.contact.bean.MyGroupBean;

import java.util.List;

public class GroupContract {

    public interface View extends BaseView {

        void showGroupData(List<MyGroupBean> data);

    }

    public interface Presenter {
        void getGroupList(int page);
    }
}
