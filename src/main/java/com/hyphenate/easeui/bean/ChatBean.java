/*
 * Holds one locally stored contact of a doctor, with table and column names for that store and
 * fields typed for it (numeric ids and sex, a Date for pre_date). The ChatBean(Friend) constructor
 * converts the string-typed Friend record into this form, and Friend(ChatBean) converts it back.
 * Ids and sex are parsed from strings into numbers, and the Friend's tag list is flattened into
 * one '$'-separated string. pre_date is turned from a string into a Date by Time.getYMDHMSTime.
 */
package com.hyphenate.easeui.bean;

import java.util.Date;

import wss.www.ycode.cn.rxandroidlib.utils.Time;

public class ChatBean {

    /**
     * Table and column names; each column constant lines up with one of the fields below.
     */
    public static final String TABLE_NAME = "user_table";
    public static final String _ID = "_id";
    public static final String DOCTOR_ID = "doctor_id";
    public static final String FRIEND_DOCTOR_ID = "friend_doctor_id";
    public static final String FRIEND_NAME = "friend_name";
    public static final String FRIEND_PHONENUM = "friend_phoneNum";
    public static final String HEAD_IMG_PATH = "head_img_path";
    public static final String REMARK = "remark";
    public static final String TAG = "tag";
    public static final String PRE_DATE = "pre_date";
    public static final String SEX = "sex";
    private Long id;
    private Long doctor_id;
    private Long friend_doctor_id;
    private String friend_name;
    private String friend_phoneNum;
    private String head_img_path;
    private String remark;
    private Integer sex;
    private String tag;
    private Date pre_date;

    public ChatBean() {

    }

    /**
     * Requires numeric doctor_id, friend_doctor_id and sex strings and a non-null tag list on the
     * Friend, or parsing or iteration throws.
     */
    public ChatBean(Friend friend) {
        // Long.parseLong throws NumberFormatException on null or non-digit input, so a Friend
        // built with the no-arg constructor cannot be converted.
        setDoctor_id(Long.parseLong(friend.getDoctor_id()));
        setFriend_doctor_id(Long.parseLong(friend.getFriend_doctor_id()));
        setFriend_name(friend.getFriend_name());
        // Integer.parseInt throws the same way when sex is null or not an integer.
        setSex(Integer.parseInt(friend.getSex()));
        setRemark(friend.getRemark());
        setFriend_phoneNum("");
        setHead_img_path(friend.getHeadpath());
        String tag = "";
        // Tags are appended in list order with '$' inserted between them. An empty list leaves
        // tag as "".
        for (FirendTag firendTag : friend.getFriend_tag_list()) {
            // For tags "A", "B", "C" the string grows as "A", then "A$B", then "A$B$C".
            tag = tag.isEmpty() ? tag + firendTag.getTag() : tag + "$" + firendTag.getTag();
        }
        setTag(tag);
        // A missing pre_date stays null rather than being handed to the parser.
        if (friend.getPre_date() != null) {
            setPre_date(Time.getYMDHMSTime(friend.getPre_date()));
        } else {
            setPre_date(null);
        }
        // The Friend's mpno replaces the empty phone number that was set earlier in this
        // constructor.
        setFriend_phoneNum(friend.getMpno());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(Long doctor_id) {
        this.doctor_id = doctor_id;
    }

    public Long getFriend_doctor_id() {
        return friend_doctor_id;
    }

    public void setFriend_doctor_id(Long friend_doctor_id) {
        this.friend_doctor_id = friend_doctor_id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public String getFriend_phoneNum() {
        return friend_phoneNum;
    }

    public void setFriend_phoneNum(String friend_phoneNum) {
        this.friend_phoneNum = friend_phoneNum;
    }

    public String getHead_img_path() {
        return head_img_path;
    }

    public void setHead_img_path(String head_img_path) {
        this.head_img_path = head_img_path;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Date getPre_date() {
        return pre_date;
    }

    public void setPre_date(Date pre_date) {
        this.pre_date = pre_date;
    }
}
