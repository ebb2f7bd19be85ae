/*
 * View contract with getters for patient id, to-doctor id, description, options and an isFriends
 * int, plus toPatientActivity and showDialog callbacks.
 */
package com.valtenex.rmdconsultant.view;

import com.hyphenate.easeui.view.BaseView;

public interface SendZhuanView extends BaseView {
    void toPatientActivity();
    String getPatient_id();
    String getTo_doctor_id();
    String getDescription();
    String getOptions();
    int getIsFriends();
    void showDialog();
}
