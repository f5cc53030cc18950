/*
 * Declares the area-code screen's presenter and view: getAreacodeList is the request side and
 * showAreacodeList the callback that receives the resulting list.
 */
package com.dorromex.imchat.ui.areacode;

import com.dorromex.imchat.base.BasePresenter;
import com.dorromex.imchat.base.BaseView;

import java.util.List;

public class AreaCodeContract {

    interface Presenter extends BasePresenter<View>{
        void getAreacodeList();
    }

    interface View extends BaseView{
        void showAreacodeList(List<AreaCodeBean> areaCodeList);
    }
}
