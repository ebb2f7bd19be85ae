/*
 * Read-only list of medicines under one common name, each a name with an int patient count.
 * medicine_list and its rows stay null unless filled from outside.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 一个通用名下的药品及各自的用药人数
 */
public class YonyaoMapDetailsBean {

    private List<MedicineListBean> medicine_list;

    public List<MedicineListBean> getMedicine_list() {
        return medicine_list;
    }

    public static class MedicineListBean {

        private String name;
        private int patient_count;

        public String getName() {
            return name;
        }

        public int getPatient_count() {
            return patient_count;
        }
    }
}
