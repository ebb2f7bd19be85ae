/*
 * Wraps a single DoctorChatGroupEntity under the field detail, which stays null until set.
 */
package com.valtenex.rmdconsultant.bean;

public class DoctorChatGroupDetailBean {

    private DoctorChatGroupEntity detail;

    public DoctorChatGroupEntity getDetail() {
        return detail;
    }

    public void setDetail(DoctorChatGroupEntity detail) {
        this.detail = detail;
    }
}
