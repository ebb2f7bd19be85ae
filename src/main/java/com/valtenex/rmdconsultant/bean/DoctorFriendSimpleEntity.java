package com.valtenex.rmdconsultant.bean;

/**
 * One friend doctor of a tag's friend list (DoctorListByTagBean): the friend's doctor id, name,
 * head picture and sex.
 */
public class DoctorFriendSimpleEntity {
    private String friend_doctor_id;
    private String friend_name;
    private String head_img_path;
    private String sex;

    public String getFriend_doctor_id() {
        return friend_doctor_id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public String getHead_img_path() {
        return head_img_path;
    }

    public String getSex() {
        return sex;
    }
}
