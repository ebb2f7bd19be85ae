/*
 * Holds the disease list used for statistics (data of getPatientDiseaseListForStatistics), each
 * entry a disease id and name. Unlike the other replies it has a setter and a public entry
 * constructor, so the app can also build or replace the list itself.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 统计用的病种列表（getPatientDiseaseListForStatistics 的 data）
 * patient_disease_list : [{"disease_id":"病种id","disease_name":"病种名称"}]
 */
public class DiseaseBean {

    private List<PatientDiseaseListBean> patient_disease_list;

    public List<PatientDiseaseListBean> getPatient_disease_list() {
        return patient_disease_list;
    }

    /**
     * Lets the caller swap in a list of its own, for example one with locally built entries.
     */
    public void setPatient_disease_list(List<PatientDiseaseListBean> patient_disease_list) {
        this.patient_disease_list = patient_disease_list;
    }

    public static class PatientDiseaseListBean {
        private String disease_id;
        private String disease_name;

        /**
         * Lets the app make an entry without the server, such as an extra choice placed in the
         * list.
         */
        public PatientDiseaseListBean(String disease_id, String disease_name) {
            this.disease_id = disease_id;
            this.disease_name = disease_name;
        }

        public String getDisease_id() {
            return disease_id;
        }

        public String getDisease_name() {
            return disease_name;
        }
    }
}
