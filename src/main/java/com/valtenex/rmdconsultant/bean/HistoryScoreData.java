/*
 * Wraps one list of DoctorIntegralHistoryEntity objects, null until set. The getter returns the
 * stored reference, so changes made to it show up here.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class HistoryScoreData {
    private List<DoctorIntegralHistoryEntity> integral_history_list;

    public List<DoctorIntegralHistoryEntity> getIntegral_history_list() {
        return integral_history_list;
    }

    public void setIntegral_history_list(List<DoctorIntegralHistoryEntity> integral_history_list) {
        this.integral_history_list = integral_history_list;
    }
}
