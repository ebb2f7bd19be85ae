/*
 * Wraps one list of PatientTagEntity objects, null until set and returned as stored.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class PatientTagListEntity {
    private List<PatientTagEntity> tag_list;

    public List<PatientTagEntity> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<PatientTagEntity> tag_list) {
        this.tag_list = tag_list;
    }


}
