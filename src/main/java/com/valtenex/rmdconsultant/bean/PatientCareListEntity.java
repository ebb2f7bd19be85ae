/*
 * Wraps one list of PatientCareEntity objects under the field all_tag_list. The list is null until
 * set, and the getter returns it as stored.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class PatientCareListEntity {
    private List<PatientCareEntity> all_tag_list;

    public List<PatientCareEntity> getAll_tag_list() {
        return all_tag_list;
    }

    public void setAll_tag_list(List<PatientCareEntity> all_tag_list) {
        this.all_tag_list = all_tag_list;
    }
}
