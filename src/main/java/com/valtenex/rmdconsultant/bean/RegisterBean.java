/*
 * Carries a single doctor record, typed by the fully qualified otherpart.entity.DoctorEntity
 * rather than an import.
 */
package com.valtenex.rmdconsultant.bean;

public class RegisterBean {
    private com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity doctor_info;

    public com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(com.valtenex.rmdconsultant.otherpart.entity.DoctorEntity doctor_info) {
        this.doctor_info = doctor_info;
    }
}
