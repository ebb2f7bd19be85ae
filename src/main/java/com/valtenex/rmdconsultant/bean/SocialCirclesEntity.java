/*
 * Holds one social-circle post as plain data: the author's id, name, picture and place, the post
 * text and creation time, like and reply counters and flags, an optional share block, and three
 * lists of pictures, liking doctors and replies. Every member is a plain getter or setter with no
 * checks, so values pass through unchanged. Instances are Serializable, and SocialCirclesList
 * wraps one as its social_circles field.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社交圈
 */

public class SocialCirclesEntity implements Serializable{

    /**
     * Ids and the creation time are kept as Strings, so no number or date parsing happens here and
     * any text, including null, is stored as given.
     */
    private String doctor_id;
    private String last_sort_id;
    private String social_circles_id;
    private String content;
    private String create_datetime;
    /**
     * The int fields below default to 0 until set, so a value that was never supplied cannot be
     * told apart from an explicit 0.
     */
    private int can_like;
    private int can_reply;
    private int sex;
    private String doctor_name;
    private String doctor_pic;
    private String doctor_place;

    /**
     * Nested objects and lists are null until set. Java serialization of a post also writes them,
     * so their types must be Serializable or writing fails with NotSerializableException.
     */
    private ShareEntityBean share_entity;
    /**
     * like_count and like_flag are independent fields. Nothing here updates the count when the
     * flag or like_doctor_list changes, so callers must keep them in step.
     */
    private int like_count;
    private int like_flag;
    private List<SocialCirclesPicEntity> social_circles_pic_list;
    private List<LikeDoctorEntity> like_doctor_list;  //点赞医生List
    private List<SocialCirclesReplyEntity> reply_list;  //回复List


    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    public String getSocial_circles_id() {
        return social_circles_id;
    }

    public void setSocial_circles_id(String social_circles_id) {
        this.social_circles_id = social_circles_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public int getCan_like() {
        return can_like;
    }

    public void setCan_like(int can_like) {
        this.can_like = can_like;
    }

    public int getCan_reply() {
        return can_reply;
    }

    public void setCan_reply(int can_reply) {
        this.can_reply = can_reply;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_pic() {
        return doctor_pic;
    }

    public void setDoctor_pic(String doctor_pic) {
        this.doctor_pic = doctor_pic;
    }

    public String getDoctor_place() {
        return doctor_place;
    }

    public void setDoctor_place(String doctor_place) {
        this.doctor_place = doctor_place;
    }

    public ShareEntityBean getShare_entity() {
        return share_entity;
    }

    public void setShare_entity(ShareEntityBean share_entity) {
        this.share_entity = share_entity;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getLike_flag() {
        return like_flag;
    }

    public void setLike_flag(int like_flag) {
        this.like_flag = like_flag;
    }

    /**
     * Returns the stored list itself, not a copy, so the caller's edits change this post's
     * pictures. The same holds for the other two list getters.
     */
    public List<SocialCirclesPicEntity> getSocial_circles_pic_list() {
        return social_circles_pic_list;
    }

    public void setSocial_circles_pic_list(List<SocialCirclesPicEntity> social_circles_pic_list) {
        this.social_circles_pic_list = social_circles_pic_list;
    }

    public List<LikeDoctorEntity> getLike_doctor_list() {
        return like_doctor_list;
    }

    public void setLike_doctor_list(List<LikeDoctorEntity> like_doctor_list) {
        this.like_doctor_list = like_doctor_list;
    }

    public List<SocialCirclesReplyEntity> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<SocialCirclesReplyEntity> reply_list) {
        this.reply_list = reply_list;
    }

}
