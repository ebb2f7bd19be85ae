/*
 * View contract through which the presenter delivers one FragmentTwoBean to the view.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.FragmentTwoBean;
import com.hyphenate.easeui.view.BaseView;

public interface FragmentTwoView extends BaseView {
    void send(FragmentTwoBean model);
}
