/*
 * Carries the about-us content as a single string field with a plain getter and setter.
 */
package com.valtenex.rmdconsultant.bean;

public class AboutUSBean {
    /**
     * appinfo : 关于我们内容
     */

    String appinfo;

    public String getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(String appinfo) {
        this.appinfo = appinfo;
    }
}
