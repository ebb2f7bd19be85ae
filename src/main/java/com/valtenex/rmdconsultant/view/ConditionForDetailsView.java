/*
 * View contract through which a presenter delivers a single ConditionForDetailsBean to the view.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.ConditionForDetailsBean;
import com.hyphenate.easeui.view.BaseView;

public interface ConditionForDetailsView extends BaseView {
    void send(ConditionForDetailsBean model);
}
