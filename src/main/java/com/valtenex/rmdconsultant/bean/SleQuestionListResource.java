/*
 * Extends BaseBean with one field, a list of SleGestationResource entries, which stays null until
 * setSle_gestation_list is called.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class SleQuestionListResource extends BaseBean {

    private List<SleGestationResource> sle_gestation_list;

    public List<SleGestationResource> getSle_gestation_list() {
        return sle_gestation_list;
    }

    public void setSle_gestation_list(List<SleGestationResource> sle_gestation_list) {
        this.sle_gestation_list = sle_gestation_list;
    }
}
