/*
 * Pairs a DoctorEntity list with an int total_count; with no import, DoctorEntity resolves in this
 * package, not to the otherpart.entity type RegisterBean uses.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class SearchDoctor {

    private List<DoctorEntity> doctor_list;
    private int total_count;

    public List<DoctorEntity> getDoctor_list() {
        return doctor_list;
    }

    public void setDoctor_list(List<DoctorEntity> doctor_list) {
        this.doctor_list = doctor_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
