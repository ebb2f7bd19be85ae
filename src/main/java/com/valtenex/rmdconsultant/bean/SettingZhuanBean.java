package com.valtenex.rmdconsultant.bean;

/**
 * One choice of the referral rule: its id (the value stored as referral_auth), its text and
 * whether it is checked.
 */
public class SettingZhuanBean {
    private int id;
    private String name;
    private boolean check;

    public SettingZhuanBean(int id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
