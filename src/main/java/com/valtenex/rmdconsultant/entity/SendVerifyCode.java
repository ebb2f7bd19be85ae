/*
 * Supplies e.k as its URL and 0 as its cache time to BaseJsonEntity; beyond that it holds only a
 * fixed serialVersionUID.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;

/**
 * 发送验证码
 *
 */
public class SendVerifyCode extends BaseJsonEntity<SendVerifyCode> {
    private static final long serialVersionUID = 2841975855829495932L;

    @Override
    public String getUrl() {
        return e.k;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

}
