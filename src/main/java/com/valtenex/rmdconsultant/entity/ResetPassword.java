/*
 * Supplies e.l as its URL and 0 as its cache time to BaseJsonEntity; beyond that it adds only a
 * fixed serialVersionUID.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

/**
 * 重置用户密码
 *
 */
public class ResetPassword extends BaseJsonEntity<ResetPassword> {
    private static final long serialVersionUID = 5254623753915523372L;

    @Override
    public String getUrl() {
        return e.l;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
