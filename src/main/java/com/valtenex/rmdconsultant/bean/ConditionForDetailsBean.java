/*
 * Holds a disease-distribution breakdown: a total count, a ratio as text, and a list of
 * per-disease rows. Each row has an id, a name, a patient count and two double values. Everything
 * is Serializable, so the object can be passed whole.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 患者疾病分布统计子类(疾病分布详情)
 */
public class ConditionForDetailsBean implements Serializable {

    private List<DiseaseListBean> disease_list;
    /**
     * total_count is an int and defaults to 0, while ratio_count is text kept as received.
     */
    private int total_count;
    private String ratio_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public String getRatio_count() {
        return ratio_count;
    }

    public void setRatio_count(String ratio_count) {
        this.ratio_count = ratio_count;
    }

    public List<DiseaseListBean> getDisease_list() {
        return disease_list;
    }

    public void setDisease_list(List<DiseaseListBean> disease_list) {
        this.disease_list = disease_list;
    }

    public static class DiseaseListBean implements Serializable {
        private String disease_id;
        private String disease_name;
        /**
         * patient_count is a string even though total_count is an int, so summing the rows needs
         * parsing.
         */
        private String patient_count;
        /**
         * value and _value are independent doubles. Neither is derived from the other or from
         * patient_count here.
         */
        private double value;
        private double _value;

        public String getDisease_id() {
            return disease_id;
        }

        public void setDisease_id(String disease_id) {
            this.disease_id = disease_id;
        }

        public String getDisease_name() {
            return disease_name;
        }

        public void setDisease_name(String disease_name) {
            this.disease_name = disease_name;
        }

        public String getPatient_count() {
            return patient_count;
        }

        public void setPatient_count(String patient_count) {
            this.patient_count = patient_count;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public double get_value() {
            return _value;
        }

        public void set_value(double _value) {
            this._value = _value;
        }
    }
}
