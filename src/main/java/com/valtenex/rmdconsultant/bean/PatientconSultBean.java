package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * A page of consultations for the detail manager: the total count and this page's
 * consultations.
 */
public class PatientconSultBean {
    private int count;
    private List<ConsultEntity> consultlist;

    public int getCount() {
        return count;
    }

    public List<ConsultEntity> getConsultlist() {
        return consultlist;
    }
}
