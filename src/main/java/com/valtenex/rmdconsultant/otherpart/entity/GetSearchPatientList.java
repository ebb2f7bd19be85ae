/*
 * Maps a patient search reply whose results sit under "data" as a patient list plus a total count,
 * and names its endpoint through getUrl. Gson fills the outer data field, then fills
 * PatientListData from "patient_list" and "total_count". The accessors are named
 * getPatientListData and setPatientListData although the field is data; the annotation, not the
 * method names, decides the key.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.PatientEntity;
import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSearchPatientList extends BaseJsonEntity<GetSearchPatientList> {
    private static final long serialVersionUID = 2655655209026482183L;

    @SerializedName("data")
    private PatientListData data;

    public PatientListData getPatientListData() {
        return data;
    }

    public void setPatientListData(PatientListData patientListData) {
        this.data = patientListData;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_SEARCH_PATIENT;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    public class PatientListData implements Serializable {

        private static final long serialVersionUID = -1477221467292245772L;
        @SerializedName("patient_list")
        private ArrayList<PatientEntity> patient_list;

        public ArrayList<PatientEntity> getPatient_list() {
            return patient_list;
        }

        public void setPatient_list(ArrayList<PatientEntity> patient_list) {
            this.patient_list = patient_list;
        }

        /**
         * Read separately from the list, so it is not derived from the size of patient_list.
         */
        @SerializedName("total_count")
        private int total_count;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }


}
