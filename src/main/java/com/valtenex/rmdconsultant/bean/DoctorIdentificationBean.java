/*
 * Holds the doctor's identity authentication reply: the status as a string code and, under
 * identification_info, the form that was submitted, with its licence pictures. Only getters exist,
 * so every value comes from deserialisation by field name.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * The doctor's identity authentication: the status (identification: 0 none, 1 waiting, 2 refused, 3 passed) and the submitted form.
 */
public class DoctorIdentificationBean {
    private String identity;
    /**
     * String code: "0" not submitted, "1" waiting, "2" refused, "3" passed; compare as text.
     */
    private String identification;
    private IdentificationInfoBean identification_info;

    public String getIdentity() {
        return identity;
    }

    public String getIdentification() {
        return identification;
    }

    public IdentificationInfoBean getIdentification_info() {
        return identification_info;
    }

    public static class IdentificationInfoBean {
        private String dr_name;
        private String dr_mpno;
        private String hospital_name;
        private String department_name;
        /**
         * The title's id; qualifications_name below holds its display text.
         */
        private String qualifications;
        private String qualifications_name;
        /**
         * One entry per uploaded picture, each with only its file_url.
         */
        private List<ImageListBean> image_list;

        public String getDr_name() {
            return dr_name;
        }

        public String getDr_mpno() {
            return dr_mpno;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getQualifications() {
            return qualifications;
        }

        public String getQualifications_name() {
            return qualifications_name;
        }

        public List<ImageListBean> getImage_list() {
            return image_list;
        }

        public static class ImageListBean {
            private String file_url;

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
