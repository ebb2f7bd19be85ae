/*
 * Validates ID numbers by length, birth date and, for 18 digits, a weighted check character, and
 * masks them for display; both length paths check the date through validDate.
 */
package com.valtenex.rmdconsultant.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号：校验（15 位或 18 位，出生日期有效，18 位的校验码按 GB 11643 计算）与打码显示
 */
public class IdcardUtils {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validateCard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // A 15-digit number stores a two-digit year, so '19' is prefixed to its yyMMdd; it has no
        // check character.
        if (idcard.matches("\\d{15}")) {
            return validDate("19" + idcard.substring(6, 12));
        }
        if (!idcard.matches("\\d{17}[\\dX]") || !validDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHT[i];
        }
        // Example: a weighted sum of 35 gives 35 % 11 = 2, so the last character must be 'X';
        // lower-case x already failed the pattern.
        return CHECK_CODE[sum % 11] == idcard.charAt(17);
    }

    /** 只露出前 4 位和后 4 位，中间用 * 代替 */
    public static String getVisibleIdCard(String idcard) {
        if (idcard == null || idcard.length() <= 8) {
            return idcard;
        }
        StringBuilder sb = new StringBuilder(idcard.substring(0, 4));
        for (int i = 4; i < idcard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idcard.substring(idcard.length() - 4)).toString();
    }

    private static boolean validDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them over; dates
        // after today also fail.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
