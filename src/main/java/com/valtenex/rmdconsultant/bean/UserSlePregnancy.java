package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * One SLE pregnancy report of a patient: its id, the pregnancy week (cycle) and when it was made.
 */
public class UserSlePregnancy implements Serializable {
    private int id;
    private String cycle;
    private String createtime;

    public int getId() {
        return id;
    }

    public String getCycle() {
        return cycle;
    }

    public String getCreatetime() {
        return createtime;
    }
}
