package com.valtenex.rmdconsultant.bean;

/**
 * Whether one class of questions has been filled in: perfect "0" means not yet.
 */
public class SleGestationClassPerfect {
    private String perfect;

    public String getPerfect() {
        return perfect;
    }
}
