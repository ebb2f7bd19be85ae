/*
 * Holds a single int, integral, that reads 0 until set.
 */
package com.valtenex.rmdconsultant.bean;

public class PersonCountBean {
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
