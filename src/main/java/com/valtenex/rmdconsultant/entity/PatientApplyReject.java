/*
 * Supplies e.t as its URL and 0 as its cache time to BaseJsonEntity, with no fields of its own.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

public class PatientApplyReject extends BaseJsonEntity<PatientApplyReject> {
    @Override
    public String getUrl() {
        return e.t;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
