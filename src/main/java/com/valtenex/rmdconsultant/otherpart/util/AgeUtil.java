package com.valtenex.rmdconsultant.otherpart.util;

import java.util.Calendar;

/**
 * A patient's age in whole years from the birthday the server sends ("yyyyMMdd..." or
 * "yyyy-MM-dd"; only its digits are read). An unreadable birthday gives 0.
 */
public class AgeUtil {

    public static int getAge(String birthday) {
        if (birthday == null) {
            return 0;
        }
        String digits = birthday.replaceAll("\\D", "");
        if (digits.length() < 8) {
            return 0;
        }
        int year = Integer.parseInt(digits.substring(0, 4));
        int monthDay = Integer.parseInt(digits.substring(4, 8));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        if (nowMonthDay < monthDay) {
            age--;
        }
        return Math.max(age, 0);
    }
}
