/*
 * Maps check-item statistics grouped by disease. The top object holds a list of per-disease
 * entries, and each entry holds a list of check-item rows with patient counts, abnormal counts and
 * ratios. Every class is Serializable, so the whole tree can be passed in one piece, and all
 * members are plain getters and setters with no logic.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

public class CheckNormBaseBean implements Serializable {

    /**
     * Left null until set, so callers must check it before iterating.
     */
    private List<UserDiseaseNormStatisticsBean> user_disease_norm_statistics;

    public List<UserDiseaseNormStatisticsBean> getUser_disease_norm_statistics() {
        return user_disease_norm_statistics;
    }

    public void setUser_disease_norm_statistics(List<UserDiseaseNormStatisticsBean> user_disease_norm_statistics) {
        this.user_disease_norm_statistics = user_disease_norm_statistics;
    }

    /**
     * One disease with its check-item rows. disease_id is an int here, while
     * ConditionForDetailsBean keeps its disease_id as a string.
     */
    public static class UserDiseaseNormStatisticsBean implements Serializable {
        /**
         * disease_id : 所属疾病id
         * disease_name : 所属疾病名称
         * check_norm_list : [{"check_norm_id":"检查项目id","check_norm":"检查项目","patient_count":"检查次数","abnormal_patient_count":"异常病历个数","proportion_patient_count":"异常占比"}]
         */

        private int disease_id;
        private String disease_name;
        /**
         * Null when absent, like every list in this tree.
         */
        private List<CheckNormListBean> check_norm_list;

        public int getDisease_id() {
            return disease_id;
        }

        public void setDisease_id(int disease_id) {
            this.disease_id = disease_id;
        }

        public String getDisease_name() {
            return disease_name;
        }

        public void setDisease_name(String disease_name) {
            this.disease_name = disease_name;
        }

        public List<CheckNormListBean> getCheck_norm_list() {
            return check_norm_list;
        }

        public void setCheck_norm_list(List<CheckNormListBean> check_norm_list) {
            this.check_norm_list = check_norm_list;
        }

        /**
         * One check-item row. Counts and ratios are kept as strings, so arithmetic or sorting on
         * them needs parsing first, and a missing value stays null.
         */
        public static class CheckNormListBean implements Serializable {
            /**
             * check_norm_id is an int, so an unset id reads as 0.
             */
            private int check_norm_id;
            private String check_norm;
            private String patient_count;
            private String abnormal_patient_count;
            private String proportion_patient_count;
            private String lower_count;
            private String higher_count;
            /**
             * type is a string, so compare it to "0" or "1" as text, not as a number.
             */
            private String type;//0男1女
            /**
             * proportion and proportion_patient_count are separate fields, with no link between
             * them.
             */
            private String proportion;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHigher_count() {
                return higher_count;
            }

            public void setHigher_count(String higher_count) {
                this.higher_count = higher_count;
            }

            public String getLower_count() {
                return lower_count;
            }

            public void setLower_count(String lower_count) {
                this.lower_count = lower_count;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public int getCheck_norm_id() {
                return check_norm_id;
            }

            public void setCheck_norm_id(int check_norm_id) {
                this.check_norm_id = check_norm_id;
            }

            public String getCheck_norm() {
                return check_norm;
            }

            public void setCheck_norm(String check_norm) {
                this.check_norm = check_norm;
            }

            public String getPatient_count() {
                return patient_count;
            }

            public void setPatient_count(String patient_count) {
                this.patient_count = patient_count;
            }

            public String getAbnormal_patient_count() {
                return abnormal_patient_count;
            }

            public void setAbnormal_patient_count(String abnormal_patient_count) {
                this.abnormal_patient_count = abnormal_patient_count;
            }

            public String getProportion_patient_count() {
                return proportion_patient_count;
            }

            public void setProportion_patient_count(String proportion_patient_count) {
                this.proportion_patient_count = proportion_patient_count;
            }
        }
    }
}
