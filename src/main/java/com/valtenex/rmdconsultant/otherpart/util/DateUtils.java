/*
 * Static helpers that format, parse, shift and compare dates through SimpleDateFormat in the
 * default time zone and locale, building a new formatter on every call. Parse failures are printed
 * and replaced by a fallback: the unchanged input, an empty string or null. daysBetween instead
 * lets ParseException through. Server timestamps use the yyyyMMddHHmmss layout, which
 * getDataFromServerStringData reads directly and getDayofweek reads through getDateByStr2.
 */
package com.valtenex.rmdconsultant.otherpart.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * @Description:得到日期String對象
     */
    @SuppressLint("SimpleDateFormat")
    public static String getStringData(Date aDate, String aFormat) {
        // A null date gives an empty string instead of an exception.
        if (aDate == null) return "";
        SimpleDateFormat aSdf = new SimpleDateFormat(aFormat);
        return aSdf.format(aDate);
    }

    /**
     * @Description:得到日期 增加多少 毫秒
     */
    public static String dateAddMilliseconds(String pattern, String date, long addMilliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            // For example, pattern HH:mm, date 10:00 and 90000 ms give 10:01, because the pattern
            // drops the extra 30 s.
            long time = sdf.parse(date).getTime();
            long resultTime = time + addMilliseconds;
            date = sdf.format(new Date(resultTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @Description:把日期从formatResource格式转换成formatResult格式
     */
    public static String dateConvert(String strDate, String formatResource, String formatResult) {
        String rusult = "";
        SimpleDateFormat formatter1 = new SimpleDateFormat(formatResult);
        SimpleDateFormat formatter2 = new SimpleDateFormat(formatResource);
        try {
            // Null or empty input leaves the result empty, as a parse failure does; 0930 converted
            // from HHmm to HH:mm gives 09:30.
            if (!TextUtils.isEmpty(strDate)) {
                Date strtodate = formatter2.parse(strDate);
                rusult = formatter1.format(strtodate);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rusult;
    }

    public static Date getDataFromServerStringData(String aServerStringData) {
        Date aDate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            // Any exception, including one from null input, is swallowed and null is returned.
            aDate = format.parse(aServerStringData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aDate;
    }

    public static int daysBetween(Date smdate, Date bdate) throws ParseException {
        // Formatting to yyyyMMdd and parsing back keeps only the local date at midnight, so 23:00
        // on one day and 01:00 the next are 1 day apart. The rounding absorbs 23- or 25-hour
        // daylight-saving days.
        Date smDays = new SimpleDateFormat("yyyyMMdd").parse(new SimpleDateFormat("yyyyMMdd").format(smdate));
        Date bDays = new SimpleDateFormat("yyyyMMdd").parse(new SimpleDateFormat("yyyyMMdd").format(bdate));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date d1 = sdf.parse(sdf.format(smDays));
        Date d2 = sdf.parse(sdf.format(bDays));
        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(d2);
        long time2 = cal.getTimeInMillis();
        // A day is taken as 86,400,000 ms, and the quotient is rounded to the nearest whole day. The result
        // is negative when bdate is earlier than smdate.
        long between_days = Math.round((time2 - time1) / (1000d * 3600 * 24));
        return Integer.parseInt(String.valueOf(between_days));
    }

    public static String getDayofweek(String date) {
        Calendar cal = Calendar.getInstance();
        // An empty string means now. Text not matching yyyyMMddHHmmss makes getDateByStr2 return
        // null, so getTime throws NullPointerException.
        if (date.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            cal.setTime(new Date(DateUtils.getDateByStr2(date).getTime()));
        }
        // Calendar numbers Sunday as 1 through Saturday as 7.
        int week = cal.get(Calendar.DAY_OF_WEEK);
        String strResult = "";
        if (week == 1) {
            strResult = "星期日";
        } else if (week == 2) {
            strResult = "星期一";
        } else if (week == 3) {
            strResult = "星期二";
        } else if (week == 4) {
            strResult = "星期三";
        } else if (week == 5) {
            strResult = "星期四";
        } else if (week == 6) {
            strResult = "星期五";
        } else if (week == 7) {
            strResult = "星期六";
        }
        return strResult;
    }

    private static Date getDateByStr2(String dd) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = sd.parse(dd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns the current month as yyyy-MM; getNowDateApi gives it without the dash, and
     * getMaxSexlectData gives today's date as yyyyMMdd.
     */
    public static String getNowDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        return df.format(new Date());
    }

    public static String getMaxSexlectData() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        return df.format(new Date());
    }

    public static String getNowDateApi() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMM");
        return df.format(new Date());
    }
}
