/*
 * Describes one doctor chat group: its id and name, its creator and group master, announcement,
 * creation type and date, a last_sort_id, and the member list. Every value except the list is a
 * String, including the date and the sort id, so ordering or date handling needs parsing first.
 * The accessors are plain getters and setters with no checks.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class DoctorChatGroupEntity {

    private String id;
    private String name;
    private String create_doctor_id;
    private String group_master;
    private String announcement;
    private String create_type;
    private String create_date;
    /**
     * Kept as a String, so comparing as text orders "10" before "9"; convert it to a number before
     * comparing.
     */
    private String last_sort_id;
    /**
     * The getter returns the stored list reference, which stays null when no member list was set.
     */
    private List<DoctorChatGroupMemberEntity> member_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_doctor_id() {
        return create_doctor_id;
    }

    public void setCreate_doctor_id(String create_doctor_id) {
        this.create_doctor_id = create_doctor_id;
    }

    public String getGroup_master() {
        return group_master;
    }

    public void setGroup_master(String group_master) {
        this.group_master = group_master;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_type() {
        return create_type;
    }

    public void setCreate_type(String create_type) {
        this.create_type = create_type;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    public List<DoctorChatGroupMemberEntity> getMember_list() {
        return member_list;
    }

    public void setMember_list(List<DoctorChatGroupMemberEntity> member_list) {
        this.member_list = member_list;
    }

}
