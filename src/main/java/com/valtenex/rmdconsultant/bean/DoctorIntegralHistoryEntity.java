package com.valtenex.rmdconsultant.bean;

/**
 * One entry of the doctor's points history: type 1 adds points, any other type takes them off.
 */
public class DoctorIntegralHistoryEntity {
    private String name;
    private int type;
    private int integral;
    private String createdate;
    private String last_sort_id;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getIntegral() {
        return integral;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }
}
