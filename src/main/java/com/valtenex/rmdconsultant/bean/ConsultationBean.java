/*
 * Maps the consultation list response: an envelope with a status code, a message and a data block.
 * The data block carries a total count and a list of consultation records. Each record holds both
 * doctors' details, the patient's details, status and dates, plus three nested lists for diseases,
 * chosen options and pictures. All classes are plain getter/setter holders with no logic, so
 * callers must convert the string-typed ids, sexes and statuses.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class ConsultationBean {
    /**
     * code : 200
     * message : success
     * data : {"total_count":"7","consultation_list":[...]}
     */

    private int code;
    /**
     * If the response lacks these fields, message and data stay null while code reads 0, so check
     * data before use.
     */
    private String message;
    private DataBean data;

    /**
     * Returns the raw int code; no success check is made here.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the message text unchanged; it is not tied to the code value here.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null when no data block was set, so check it before reading the list.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payload block: the total is text, and the list holds one entry per consultation.
     */
    public static class DataBean {
        /**
         * total_count : 7
         * consultation_list : [{"id":"46", ...}]
         */

        private String total_count;
        /**
         * total_count is a string and is not tied to this list's size. Paging logic must parse it
         * and must not assume it equals consultation_list.size().
         */
        private List<ConsultationListBean> consultation_list;

        /**
         * Returns the count text; parse it before comparing it with list sizes.
         */
        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        /**
         * Returns the stored list itself, or null when none was set. Modifying the returned list
         * changes this bean's data.
         */
        public List<ConsultationListBean> getConsultation_list() {
            return consultation_list;
        }

        /**
         * Stores the given list reference without copying, so later edits to that list show up
         * here.
         */
        public void setConsultation_list(List<ConsultationListBean> consultation_list) {
            this.consultation_list = consultation_list;
        }

        /**
         * One consultation record. Doctor, patient and disease ids are all strings, so compare
         * them with equals rather than ==.
         */
        public static class ConsultationListBean {
            /**
             * id : 46
             * from_doctor_id : 10
             * from_doctor_name : 医生甲
             * from_doctor_sex : 1
             * from_doctor_headpic : http://img.example/doctor/head/a.jpg
             * from_doctor_hospital : 示例医院甲
             * to_doctor_id : 4
             * to_doctor_name : 医生乙
             * to_doctor_headpic : http://img.example/doctor/card/b.jpg
             * to_doctor_sex : 1
             * to_doctor_hospital : 示例医院乙
             * description : 会诊说明
             * patient_id : 4
             * patient_name : 患者甲
             * patient_headpic : http://img.example/doctor/head/c.png
             * patient_sex : 0
             * patient_location :
             * birthday : 1970-01-01
             * patient_age : 50
             * status : 1
             * create_date : 2019-03-13 13:19:54
             * manage_date : 2019-03-13 13:19:54
             * refuse_content :
             * last_sort_id :
             * disease_simple_list : [{"disease_id":"2","disease_name":"高血压","disease_type":"1","other_disease_name":""},{"disease_id":"1","disease_name":"糖尿病","disease_type":"1","other_disease_name":""}]
             * consultation_option_list : [{"doctor_referral_id":"46","option_id":"1"},{"doctor_referral_id":"46","option_id":"2"}]
             * consultation_pic_list : [{"doctor_referral_id":"46","file_url":"http://img.example/consult/1.jpg"}]
             */

            private String id;
            /**
             * The from_ and to_ groups mirror each other field for field: id, name, sex, head
             * picture and hospital.
             */
            private String from_doctor_id;
            private String from_doctor_name;
            /**
             * Sex is held as text; the doc sample shows values such as 1 and 0, which must be
             * compared as strings.
             */
            private String from_doctor_sex;
            /**
             * Head picture fields hold the picture address as received; nothing here loads or
             * checks them.
             */
            private String from_doctor_headpic;
            private String from_doctor_hospital;
            private String to_doctor_id;
            private String to_doctor_name;
            private String to_doctor_headpic;
            private String to_doctor_sex;
            private String to_doctor_hospital;
            private String description;
            private String patient_id;
            /**
             * Patient name, head picture, sex and location are kept as text. Location may be an
             * empty string, as the doc sample shows.
             */
            private String patient_name;
            private String patient_headpic;
            private String patient_sex;
            private String patient_location;
            /**
             * birthday and patient_age are stored separately. The age is not computed from the
             * birthday here, so the two can disagree.
             */
            private String birthday;
            /**
             * An absent age reads as 0 because the field is an int.
             */
            private int patient_age;
            /**
             * status is text, so branches on it must compare strings.
             */
            private String status;
            /**
             * create_date and manage_date are kept as date-time text, with no parsing here.
             */
            private String create_date;
            private String manage_date;
            /**
             * refuse_content and last_sort_id may be empty strings, as in the doc sample, or null
             * when absent.
             */
            private String refuse_content;
            private String last_sort_id;
            /**
             * again_consultation_status is text and stays null when the response omits it.
             */
            private String again_consultation_status;
            /**
             * An unset tag reads 0, which cannot be told apart from an explicit 0.
             */
            private int tag;//0线下会诊  1线上会诊
            /**
             * disease_id : 2
             * disease_name : 高血压
             * disease_type : 1
             * other_disease_name :
             */

            private List<DiseaseSimpleListBean> disease_simple_list;
            /**
             * doctor_referral_id : 46
             * option_id : 1
             */

            private List<ConsultationOptionListBean> consultation_option_list;
            /**
             * doctor_referral_id : 46
             * file_url : http://img.example/consult/1.jpg
             */

            private List<ConsultationPicListBean> consultation_pic_list;

            /**
             * Returns the raw tag with no range check, so values other than 0 and 1 pass through
             * unchanged.
             */
            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public String getAgain_consultation_status() {
                return again_consultation_status;
            }

            public void setAgain_consultation_status(String again_consultation_status) {
                this.again_consultation_status = again_consultation_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * All id getters return text, so numeric ordering needs parsing.
             */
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

            public String getFrom_doctor_headpic() {
                return from_doctor_headpic;
            }

            public void setFrom_doctor_headpic(String from_doctor_headpic) {
                this.from_doctor_headpic = from_doctor_headpic;
            }

            public String getFrom_doctor_hospital() {
                return from_doctor_hospital;
            }

            public void setFrom_doctor_hospital(String from_doctor_hospital) {
                this.from_doctor_hospital = from_doctor_hospital;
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

            /**
             * Returns the stored age as is; 0 may mean either a real value or an absent field.
             */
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

            /**
             * Each of the three list getters returns the stored list or null, never an empty
             * default, so iterate only after a null check.
             */
            public List<DiseaseSimpleListBean> getDisease_simple_list() {
                return disease_simple_list;
            }

            /**
             * Setting a list keeps the caller's reference, so the record and the caller share it.
             */
            public void setDisease_simple_list(List<DiseaseSimpleListBean> disease_simple_list) {
                this.disease_simple_list = disease_simple_list;
            }

            /**
             * Pictures come back in the order the list was stored; no sorting is done here.
             */
            public List<ConsultationPicListBean> getConsultation_pic_list() {
                return consultation_pic_list;
            }

            public void setConsultation_pic_list(List<ConsultationPicListBean> consultation_pic_list) {
                this.consultation_pic_list = consultation_pic_list;
            }

            /**
             * Option entries are not de-duplicated; repeated option_id values stay as separate
             * rows.
             */
            public List<ConsultationOptionListBean> getConsultation_option_list() {
                return consultation_option_list;
            }

            public void setConsultation_option_list(List<ConsultationOptionListBean> consultation_option_list) {
                this.consultation_option_list = consultation_option_list;
            }

            /**
             * One disease attached to the consultation. other_disease_name holds extra text, which
             * the doc sample shows as empty.
             */
            public static class DiseaseSimpleListBean {
                private String disease_id;
                private String disease_name;
                /**
                 * disease_type is text; the sample shows it as a digit string.
                 */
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

                /**
                 * Returns the extra disease text, which may be empty rather than null.
                 */
                public String getOther_disease_name() {
                    return other_disease_name;
                }

                public void setOther_disease_name(String other_disease_name) {
                    this.other_disease_name = other_disease_name;
                }
            }

            /**
             * Links an option id to a consultation. In the doc sample, doctor_referral_id equals
             * the parent record's id.
             */
            public static class ConsultationOptionListBean {
                private String doctor_referral_id;
                /**
                 * option_id is a string id; nothing here resolves it to an option name.
                 */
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
             * One picture attached to a consultation, pointing back to it through
             * doctor_referral_id.
             */
            public static class ConsultationPicListBean {
                /**
                 * The picture's own id stays null when the response omits it.
                 */
                private String id;
                private String doctor_referral_id;
                /**
                 * file_url is the picture's address as received; nothing here checks or loads it.
                 */
                private String file_url;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * doctor_referral_id here is text and is not checked against the parent record's
                 * id.
                 */
                public String getDoctor_referral_id() {
                    return doctor_referral_id;
                }

                public void setDoctor_referral_id(String doctor_referral_id) {
                    this.doctor_referral_id = doctor_referral_id;
                }

                public String getFile_url() {
                    return file_url;
                }

                public void setFile_url(String file_url) {
                    this.file_url = file_url;
                }
            }
        }
    }
}
