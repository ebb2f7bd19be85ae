/*
 * View contract that receives one MedicationMangerBean from the presenter through send.
 */
package com.valtenex.rmdconsultant.view;

import com.valtenex.rmdconsultant.bean.MedicationMangerBean;
import com.hyphenate.easeui.view.BaseView;

public interface MedicationManagementView extends BaseView {
    void send(MedicationMangerBean model);
}
