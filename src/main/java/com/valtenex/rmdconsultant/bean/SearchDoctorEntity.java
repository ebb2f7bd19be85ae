package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * The doctor who hosts a live activity, as the activity carries it: the head picture's path.
 */
public class SearchDoctorEntity implements Serializable {
    private String headpath;

    public String getHeadpath() {
        return headpath;
    }
}
