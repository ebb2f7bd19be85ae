/*
 * Wraps one list of PatientDiseaseEntity objects. It is null until the setter runs, and the getter
 * gives back the same list reference.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class PatientDiseaseBean {
    private List<PatientDiseaseEntity> patient_disease_list ;

    public List<PatientDiseaseEntity> getPatient_disease_list() {
        return patient_disease_list;
    }

    public void setPatient_disease_list(List<PatientDiseaseEntity> patient_disease_list) {
        this.patient_disease_list = patient_disease_list;
    }
}
