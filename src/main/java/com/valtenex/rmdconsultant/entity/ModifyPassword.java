/*
 * Supplies e.D as its URL and 0 as its cache time to its BaseJsonEntity parent, adding no fields
 * of its own.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

/**
 * 修改密码
 *
 */
public class ModifyPassword extends BaseJsonEntity<ModifyPassword> {
    private static final long serialVersionUID = 1L;

    @Override
    public String getUrl() {
        return e.D;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
