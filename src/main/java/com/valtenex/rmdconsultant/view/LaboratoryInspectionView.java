/*
 * View contract with send overloads for a LaboratoryInspectionBean and a CheckNormBaseBean; the
 * overload is chosen by the argument's static type.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.CheckNormBaseBean;
import com.valtenex.rmdconsultant.bean.LaboratoryInspectionBean;
import com.hyphenate.easeui.view.BaseView;

public interface LaboratoryInspectionView extends BaseView {
    void send(LaboratoryInspectionBean model);
    void send(CheckNormBaseBean bean);
}
