package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * A question a patient put to a live activity: who asked (id, name, picture), what, when, and
 * whether it is the one on display now (current_display 1).
 */
public class LiveActivityQuestionEntiry implements Serializable {
    private int id;
    private int user_id;
    private String user_name;
    private String user_img;
    private String question;
    private String create_time;
    private int current_display;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getQuestion() {
        return question;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getCurrent_display() {
        return current_display;
    }
}
