/*
 * Supplies e.f as its URL and 0 as its cache time to BaseJsonEntity, adding no fields.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

/**
 * 回复患者的咨询
 *
 */
public class ReplyPatientConsult extends BaseJsonEntity<ReplyPatientConsult> {
    @Override
    public String getUrl() {
        return e.f;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
