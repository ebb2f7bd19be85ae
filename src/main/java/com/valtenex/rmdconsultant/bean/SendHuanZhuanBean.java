/*
 * Pairs a SendZhuanBean from the imported rxandroidlib package with a boolean flag.
 */
package com.valtenex.rmdconsultant.bean;

import wss.www.ycode.cn.rxandroidlib.bean.SendZhuanBean;

public class SendHuanZhuanBean {

    private SendZhuanBean sendZhuanBean;

    /**
     * Defaults to false; the no-arg constructor leaves it false and sendZhuanBean null, and
     * isCheck/setCheck expose it as property "check".
     */
    private boolean isCheck;

    public SendHuanZhuanBean() {
    }

    public SendHuanZhuanBean(boolean isCheck , SendZhuanBean sendZhuanBean) {
        this.isCheck = isCheck;
        this.sendZhuanBean = sendZhuanBean;
    }

    public SendZhuanBean getSendZhuanBean() {
        return sendZhuanBean;
    }

    public void setSendZhuanBean(SendZhuanBean sendZhuanBean) {
        this.sendZhuanBean = sendZhuanBean;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
