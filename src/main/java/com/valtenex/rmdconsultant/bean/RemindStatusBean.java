/*
 * Holds a String code, a message and a nested RemindStatus with three int fields, each behind a
 * plain getter/setter pair with no logic.
 */
package com.valtenex.rmdconsultant.bean;

public class RemindStatusBean {

    /**
     * code is a String here, unlike the int code in ReferalListBean.
     */
    private String code;
    private String message;
    private RemindStatus remindStatus;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RemindStatus getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(RemindStatus remindStatus) {
        this.remindStatus = remindStatus;
    }

    /**
     * Neither this class nor its outer class implements Serializable, so placing one in a
     * Java-serialized object graph throws NotSerializableException.
     */
    public static class RemindStatus{

        /**
         * All three ints default to 0 when never set.
         */
        private int patient_status;
        private int consult_status;
        private int apply_unread_count;

        public int getPatient_status() {
            return patient_status;
        }

        public void setPatient_status(int patient_status) {
            this.patient_status = patient_status;
        }

        public int getConsult_status() {
            return consult_status;
        }

        public void setConsult_status(int consult_status) {
            this.consult_status = consult_status;
        }

        public int getApply_unread_count() {
            return apply_unread_count;
        }

        public void setApply_unread_count(int apply_unread_count) {
            this.apply_unread_count = apply_unread_count;
        }
    }
}
