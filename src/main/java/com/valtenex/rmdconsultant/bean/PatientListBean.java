package com.valtenex.rmdconsultant.bean;

import com.valtenex.rmdconsultant.entity.PatientEntity;

import java.util.List;

/**
 * A page of the doctor's patients as the mass-message screens read it: the total count and the
 * patients of this page.
 */
public class PatientListBean {
    private int count;
    private List<PatientEntity> patientlist;

    public int getCount() {
        return count;
    }

    public List<PatientEntity> getPatientlist() {
        return patientlist;
    }
}
