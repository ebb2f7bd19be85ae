/*
 * Holds one reply to a social-circle post, as carried in SocialCirclesEntity's reply_list: who
 * wrote it, whom it answers, and its text, through plain getters and setters.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

public class SocialCirclesReplyEntity implements Serializable {

    private String reply_id;
    /**
     * SocialCirclesEntity.doctor_id is a String, but the sender and receiver ids here are ints, so
     * comparing them needs a conversion. An unset id reads as 0.
     */
    private int from_doctor_id;
    private String from_doctor_name;
    private int to_doctor_id;
    private String to_doctor_name;
    private String content;

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public int getFrom_doctor_id() {
        return from_doctor_id;
    }

    public void setFrom_doctor_id(int from_doctor_id) {
        this.from_doctor_id = from_doctor_id;
    }

    public String getFrom_doctor_name() {
        return from_doctor_name;
    }

    public void setFrom_doctor_name(String from_doctor_name) {
        this.from_doctor_name = from_doctor_name;
    }

    public int getTo_doctor_id() {
        return to_doctor_id;
    }

    public void setTo_doctor_id(int to_doctor_id) {
        this.to_doctor_id = to_doctor_id;
    }

    public String getTo_doctor_name() {
        return to_doctor_name;
    }

    public void setTo_doctor_name(String to_doctor_name) {
        this.to_doctor_name = to_doctor_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
