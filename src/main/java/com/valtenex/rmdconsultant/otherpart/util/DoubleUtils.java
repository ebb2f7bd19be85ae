/*
 * Formats a double and drops the ".0" when the value is whole: 3.0 gives "3", while 3.5 stays
 * "3.5".
 */
package com.valtenex.rmdconsultant.otherpart.util;

public class DoubleUtils {
    /**
     * 把double型的数字转换成string去掉小数点后面的0
     */

    public static String doubleTrans(double d) {
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

}
