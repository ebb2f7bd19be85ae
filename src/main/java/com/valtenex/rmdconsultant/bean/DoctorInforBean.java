package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * The doctors found for a list of phone numbers (getDoctorListByMobileList): doctor_list.
 */
public class DoctorInforBean {

    private List<DoctorEntity> doctor_list;

    public List<DoctorEntity> getDoctor_list() {
        return doctor_list;
    }
}
