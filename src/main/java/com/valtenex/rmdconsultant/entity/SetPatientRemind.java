/*
 * Supplies e.o as its URL and 0 as its cache time to BaseJsonEntity; beyond that it holds only a
 * fixed serialVersionUID.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

/**
 * 设定患者提醒信息
 *
 */
public class SetPatientRemind extends BaseJsonEntity<SetPatientRemind> {
    private static final long serialVersionUID = 5632702271618996017L;

    @Override
    public String getUrl() {
        return e.o;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
