package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * One stopped pregnancy: when it ended, in which week and why.
 */
public class UserSleGestationRecord implements Serializable {
    private String end_time;
    private String end_cycle;
    private String end_reason;

    public String getEnd_time() {
        return end_time;
    }

    public String getEnd_cycle() {
        return end_cycle;
    }

    public String getEnd_reason() {
        return end_reason;
    }
}
