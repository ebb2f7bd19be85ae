package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;

/**
 * One stretch of time a patient took a medicine: begin and end, yyyyMMddHHmmss.
 */
public class UserMedicineTimeLineEntity implements Serializable {
    private String begindate;
    private String enddate;

    public String getBegindate() {
        return begindate;
    }

    public String getEnddate() {
        return enddate;
    }
}
