package com.valtenex.rmdconsultant.bean;

/**
 * Reply of doctorlogin and getDoctorInfoById as the home tab reads it: the unread message count
 * and the doctor's id and referral permission, all as strings.
 */
public class DrBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String unread_count;
        private DoctorInfoBean doctor_info;

        public String getUnread_count() {
            return unread_count;
        }

        public DoctorInfoBean getDoctor_info() {
            return doctor_info;
        }

        public static class DoctorInfoBean {
            private String id;
            private String referral_auth;

            public String getId() {
                return id;
            }

            public String getReferral_auth() {
                return referral_auth;
            }
        }
    }
}
