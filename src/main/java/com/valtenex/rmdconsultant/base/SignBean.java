/*
 * Holds two int values, sign_day and add_integral, through plain getters and setters; both stay 0
 * until set.
 */
package com.valtenex.rmdconsultant.base;

public class SignBean {

    private int sign_day;
    private int add_integral;

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public int getAdd_integral() {
        return add_integral;
    }

    public void setAdd_integral(int add_integral) {
        this.add_integral = add_integral;
    }
}
