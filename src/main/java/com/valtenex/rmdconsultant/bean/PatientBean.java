/*
 * The patient page arrives as the DataBean type argument of BaseBean. Each patient and each of its
 * diseases implements Serializable, because serializing an object also writes the objects it
 * refers to. Without this, a disease entry in the list would make sending a patient fail with
 * NotSerializableException. The patient fields have setters, so a screen can build or adjust an
 * entry before passing it on.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生患者列表（转诊、会诊选患者）的返回：data.patient_list 是本页患者，
 * 下一页从最后一位的 last_sort_id 接着取。患者经 Intent 传给发起转诊、会诊的界面，所以可序列化。
 */
public class PatientBean extends BaseBean<PatientBean.DataBean> {

    public static class DataBean {

        /**
         * Null when the reply has no list; an empty page gives no last entry to continue from.
         */
        private List<PatientListBean> patient_list;

        public List<PatientListBean> getPatient_list() {
            return patient_list;
        }

        /**
         * Being static, the class holds no hidden reference to its enclosing DataBean, which is
         * not Serializable. That is what lets a patient be serialized on its own.
         */
        public static class PatientListBean implements Serializable {

            private String patient_id;
            /**
             * An int here, unlike the string cursors of the other paged beans, and it has no
             * setter. Its value is read only from the last patient of the page.
             */
            private int last_sort_id;
            private String name;
            private String headimg;
            /**
             * Sex and age stay as text with no check, so any arithmetic on the age needs parsing
             * first.
             */
            private String sex;
            private String age;
            private String location;
            private String disease_course;
            /**
             * A plain int, so an absent status reads as 0. Only the value 2, given in the getter
             * comments, marks a patient as in referral or in consultation.
             */
            private int referral_status;
            private int consultation_status;
            private List<DiseaseSimpleListBean> disease_simple_list;

            public String getPatient_id() {
                return patient_id;
            }

            public void setPatient_id(String patient_id) {
                this.patient_id = patient_id;
            }

            public int getLast_sort_id() {
                return last_sort_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getDisease_course() {
                return disease_course;
            }

            public void setDisease_course(String disease_course) {
                this.disease_course = disease_course;
            }

            /** 2：转诊中 */
            public int getReferral_status() {
                return referral_status;
            }

            /** 2：会诊中 */
            public int getConsultation_status() {
                return consultation_status;
            }

            public List<DiseaseSimpleListBean> getDisease_simple_list() {
                return disease_simple_list;
            }

            public void setDisease_simple_list(List<DiseaseSimpleListBean> disease_simple_list) {
                this.disease_simple_list = disease_simple_list;
            }

            /**
             * Only disease_name has a getter. The id, type and other name have setters only, so
             * code that fills them cannot read them back through this class.
             */
            public static class DiseaseSimpleListBean implements Serializable {

                private String disease_id;
                private String disease_name;
                /**
                 * A String here but an int in PatientDetailBean's UserDiseaseEntity2, so copying a
                 * disease between the two needs a conversion.
                 */
                private String disease_type;
                private String other_disease_name;

                public void setDisease_id(String disease_id) {
                    this.disease_id = disease_id;
                }

                public String getDisease_name() {
                    return disease_name;
                }

                public void setDisease_name(String disease_name) {
                    this.disease_name = disease_name;
                }

                public void setDisease_type(String disease_type) {
                    this.disease_type = disease_type;
                }

                public void setOther_disease_name(String other_disease_name) {
                    this.other_disease_name = other_disease_name;
                }
            }
        }
    }
}
