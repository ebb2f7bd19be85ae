/*
 * Wraps a result made of an int code, a message and a DataBean holding a total count and a list of
 * referral records. Each referral record bundles the sending doctor, the receiving doctor, the
 * patient, status and dates, plus three nested lists for diseases, pictures and options. Nothing
 * is validated or derived: every accessor reads or writes exactly one field. All five classes
 * declared here implement Serializable, so the tree can go through Java serialization provided
 * every list element type, including DoctorReferralPicEntity, is serializable too.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the fields of this class changes its computed
 * serial version and breaks reading earlier serialized copies.
 */
public class ReferalListBean implements Serializable {

    /**
     * code is an int here, while RemindStatusBean keeps its code as a String; comparing codes
     * across the two needs a conversion.
     */
    private int code;
    private String message;
    /**
     * data is null until set, so reading getData().getReferral_list() needs a null check at both
     * steps.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is static, so it holds no reference to an enclosing ReferalListBean and can be
     * created and serialized on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * total_count is a String and is set independently of referral_list; nothing ties it to
         * the list size, so the two may disagree.
         */
        private String total_count;
        private List<ReferralListBean> referral_list;

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public List<ReferralListBean> getReferral_list() {
            return referral_list;
        }

        public void setReferral_list(List<ReferralListBean> referral_list) {
            this.referral_list = referral_list;
        }

        /**
         * One referral record; doctor and patient details are stored flat, each in its own String
         * field, so sender and receiver share no common doctor type.
         */
        public static class ReferralListBean implements Serializable {

            /**
             * Ids are Strings, so compare them with equals rather than ==; "12" and "012" count as
             * different ids here.
             */
            private String id;
            private String from_doctor_id;
            private String from_doctor_name;
            private String from_doctor_sex;
            private String from_doctor_hospital;
            private String from_doctor_headpic;
            private String to_doctor_id;
            private String to_doctor_name;
            private String to_doctor_headpic;
            private String to_doctor_sex;
            private String to_doctor_hospital;
            private String description;
            private String patient_id;
            private String patient_name;
            private String patient_headpic;
            private String patient_sex;
            private String patient_location;
            /**
             * patient_age is not computed from birthday, so the two can disagree, and patient_age
             * reads 0 when never set.
             */
            private String birthday;
            private int patient_age;
            /**
             * status and again_referral_status are free-form Strings; this class enforces no set
             * of allowed values.
             */
            private String status;
            /**
             * create_date and manage_date are Strings rather than date types, so parsing or
             * comparing them requires the caller to know their format.
             */
            private String create_date;
            private String manage_date;
            /**
             * refuse_content is a plain String kept beside status; nothing clears it when status
             * changes.
             */
            private String refuse_content;
            /**
             * last_sort_id is stored like any other String field; nothing here reads it or orders
             * records by it.
             */
            private String last_sort_id;
            private String again_referral_status;
            /**
             * The three nested lists default to null when the record carries none.
             */
            private List<DiseaseSimpleListBean> disease_simple_list;
            /**
             * DoctorReferralPicEntity is declared outside this class; serializing a record that
             * holds pictures succeeds only if that type is serializable as well.
             */
            private List<DoctorReferralPicEntity> referral_pic_list;
            private List<ReferralOptionListBean> referral_option_list;

            /**
             * tag defaults to 0 and nothing in this class reads it; any meaning comes from the
             * code that calls setTag.
             */
            private int tag;

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public String getAgain_referral_status() {
                return again_referral_status;
            }

            public void setAgain_referral_status(String again_referral_status) {
                this.again_referral_status = again_referral_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFrom_doctor_id() {
                return from_doctor_id;
            }

            public void setFrom_doctor_id(String from_doctor_id) {
                this.from_doctor_id = from_doctor_id;
            }

            public String getFrom_doctor_name() {
                return from_doctor_name;
            }

            public void setFrom_doctor_name(String from_doctor_name) {
                this.from_doctor_name = from_doctor_name;
            }

            public String getFrom_doctor_sex() {
                return from_doctor_sex;
            }

            public void setFrom_doctor_sex(String from_doctor_sex) {
                this.from_doctor_sex = from_doctor_sex;
            }

            public String getFrom_doctor_hospital() {
                return from_doctor_hospital;
            }

            public void setFrom_doctor_hospital(String from_doctor_hospital) {
                this.from_doctor_hospital = from_doctor_hospital;
            }

            public String getFrom_doctor_headpic() {
                return from_doctor_headpic;
            }

            public void setFrom_doctor_headpic(String from_doctor_headpic) {
                this.from_doctor_headpic = from_doctor_headpic;
            }

            public String getTo_doctor_id() {
                return to_doctor_id;
            }

            public void setTo_doctor_id(String to_doctor_id) {
                this.to_doctor_id = to_doctor_id;
            }

            public String getTo_doctor_name() {
                return to_doctor_name;
            }

            public void setTo_doctor_name(String to_doctor_name) {
                this.to_doctor_name = to_doctor_name;
            }

            public String getTo_doctor_headpic() {
                return to_doctor_headpic;
            }

            public void setTo_doctor_headpic(String to_doctor_headpic) {
                this.to_doctor_headpic = to_doctor_headpic;
            }

            public String getTo_doctor_sex() {
                return to_doctor_sex;
            }

            public void setTo_doctor_sex(String to_doctor_sex) {
                this.to_doctor_sex = to_doctor_sex;
            }

            public String getTo_doctor_hospital() {
                return to_doctor_hospital;
            }

            public void setTo_doctor_hospital(String to_doctor_hospital) {
                this.to_doctor_hospital = to_doctor_hospital;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPatient_id() {
                return patient_id;
            }

            public void setPatient_id(String patient_id) {
                this.patient_id = patient_id;
            }

            public String getPatient_name() {
                return patient_name;
            }

            public void setPatient_name(String patient_name) {
                this.patient_name = patient_name;
            }

            public String getPatient_headpic() {
                return patient_headpic;
            }

            public void setPatient_headpic(String patient_headpic) {
                this.patient_headpic = patient_headpic;
            }

            public String getPatient_sex() {
                return patient_sex;
            }

            public void setPatient_sex(String patient_sex) {
                this.patient_sex = patient_sex;
            }

            public String getPatient_location() {
                return patient_location;
            }

            public void setPatient_location(String patient_location) {
                this.patient_location = patient_location;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public int getPatient_age() {
                return patient_age;
            }

            public void setPatient_age(int patient_age) {
                this.patient_age = patient_age;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getManage_date() {
                return manage_date;
            }

            public void setManage_date(String manage_date) {
                this.manage_date = manage_date;
            }

            public String getRefuse_content() {
                return refuse_content;
            }

            public void setRefuse_content(String refuse_content) {
                this.refuse_content = refuse_content;
            }

            public String getLast_sort_id() {
                return last_sort_id;
            }

            public void setLast_sort_id(String last_sort_id) {
                this.last_sort_id = last_sort_id;
            }

            public List<DiseaseSimpleListBean> getDisease_simple_list() {
                return disease_simple_list;
            }

            public void setDisease_simple_list(List<DiseaseSimpleListBean> disease_simple_list) {
                this.disease_simple_list = disease_simple_list;
            }

            public List<DoctorReferralPicEntity> getReferral_pic_list() {
                return referral_pic_list;
            }

            public void setReferral_pic_list(List<DoctorReferralPicEntity> referral_pic_list) {
                this.referral_pic_list = referral_pic_list;
            }

            public List<ReferralOptionListBean> getReferral_option_list() {
                return referral_option_list;
            }

            public void setReferral_option_list(List<ReferralOptionListBean> referral_option_list) {
                this.referral_option_list = referral_option_list;
            }

            /**
             * Pairs a referral id with an option id, both Strings; nothing checks that
             * doctor_referral_id matches the id of the enclosing record.
             */
            public static class ReferralOptionListBean implements Serializable {

                private String doctor_referral_id;
                private String option_id;

                public String getDoctor_referral_id() {
                    return doctor_referral_id;
                }

                public void setDoctor_referral_id(String doctor_referral_id) {
                    this.doctor_referral_id = doctor_referral_id;
                }

                public String getOption_id() {
                    return option_id;
                }

                public void setOption_id(String option_id) {
                    this.option_id = option_id;
                }
            }

            /**
             * disease_type is a String, and other_disease_name sits beside disease_name with no
             * rule here choosing between them.
             */
            public static class DiseaseSimpleListBean implements Serializable {

                private String disease_id;
                private String disease_name;
                private String disease_type;
                private String other_disease_name;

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

                public String getDisease_type() {
                    return disease_type;
                }

                public void setDisease_type(String disease_type) {
                    this.disease_type = disease_type;
                }

                public String getOther_disease_name() {
                    return other_disease_name;
                }

                public void setOther_disease_name(String other_disease_name) {
                    this.other_disease_name = other_disease_name;
                }
            }
        }
    }
}
