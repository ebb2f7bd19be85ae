/*
 * Reaching a field takes three steps: getData(), then getDetail(), then the field. Each step
 * returns null when that part of the reply is missing. Every member here has only a getter, so the
 * detail is read-only once filled. Diseases and tags hang off the detail as separate lists.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 患者详情接口的返回：data.detail 是患者本人的信息、疾病和标签。
 * sex 与 star 以文本返回，界面用 Integer.parseInt 转成 PatientEntity 的数值。
 */
public class PatientDetailBean extends BaseBean<PatientDetailBean.DataBean> {

    public static class DataBean {

        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {

            private String patient_id;
            private String name;
            private String headimg;
            /**
             * Integer.parseInt throws NumberFormatException on null or non-numeric text, so
             * converting a reply that lacks sex or star fails at that call.
             */
            private String sex;
            /**
             * The raw birthday text; unlike PatientBean, no age field is sent here.
             */
            private String birthday;
            private String location;
            private String star;
            private String disease_course;
            /**
             * These share names with the PatientListBean fields, whose getters give 2 as in
             * progress. An absent value here reads as 0.
             */
            private int referral_status;
            private int consultation_status;
            /**
             * Holds UserDiseaseEntity2, not PatientBean's DiseaseSimpleListBean, and that class is
             * not Serializable.
             */
            private List<UserDiseaseEntity2> disease_simple_list;
            private List<PatientTagListBean> patient_tag_list;

            public String getPatient_id() {
                return patient_id;
            }

            public String getName() {
                return name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getLocation() {
                return location;
            }

            public String getStar() {
                return star;
            }

            public String getDisease_course() {
                return disease_course;
            }

            public int getReferral_status() {
                return referral_status;
            }

            public int getConsultation_status() {
                return consultation_status;
            }

            public List<UserDiseaseEntity2> getDisease_simple_list() {
                return disease_simple_list;
            }

            public List<PatientTagListBean> getPatient_tag_list() {
                return patient_tag_list;
            }

            /** 患者所患疾病 */
            public static class UserDiseaseEntity2 {

                private String disease_id;
                private String disease_name;
                /**
                 * The only int in a disease entry; it reads as 0 when absent.
                 */
                private int disease_type;
                private String other_disease_name;

                public String getDisease_id() {
                    return disease_id;
                }

                public String getDisease_name() {
                    return disease_name;
                }

                public int getDisease_type() {
                    return disease_type;
                }

                public String getOther_disease_name() {
                    return other_disease_name;
                }
            }

            /** 医生给患者打的标签 */
            public static class PatientTagListBean {

                /**
                 * The ids are strings here, while PatientTagEntity holds them as ints, so matching
                 * tags between the two needs a conversion.
                 */
                private String doctor_id;
                private String patient_id;
                private String tag_id;
                private String tag;

                public String getDoctor_id() {
                    return doctor_id;
                }

                public String getPatient_id() {
                    return patient_id;
                }

                public String getTag_id() {
                    return tag_id;
                }

                public String getTag() {
                    return tag;
                }
            }
        }
    }
}
