/*
 * Supplies e.u as its URL and 0 as its cache time to BaseJsonEntity, with no fields of its own.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

public class PatientApplySuccess extends BaseJsonEntity<PatientApplySuccess> {

    @Override
    public String getUrl() {
        return e.u;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
