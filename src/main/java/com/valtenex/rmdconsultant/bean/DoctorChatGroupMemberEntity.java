package com.valtenex.rmdconsultant.bean;

/**
 * One member of a doctors' chat group: the doctor, the name shown in the group (byname), head
 * picture and sex.
 */
public class DoctorChatGroupMemberEntity {

    private String doctor_id;
    private String doctor_name;
    private String byname;
    private String head_pic;
    private String sex;

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getByname() {
        return byname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getSex() {
        return sex;
    }
}
