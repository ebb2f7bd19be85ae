package wss.www.ycode.cn.rxandroidlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps sent with each request, and the date texts the lists show.
 */
public class Time {

    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * The request time stamp: 14 digits, yyyyMMddHHmmss, local time on a 24-hour clock. The same
     * value goes into the vkey and into the ts parameter.
     */
    public static String getNowtime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** Formats a date as yyyy-MM-dd HH:mm:ss. */
    public static String getNowYMDHMSDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(YMDHMS, Locale.CHINA).format(date);
    }

    /** Parses a server date "yyyy-MM-dd HH:mm:ss"; null when it does not parse. */
    public static Date getYMDHMSDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(YMDHMS, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Same as getYMDHMSDate, for the chat list's last message time. */
    public static Date getYMDHMSTime(String text) {
        return getYMDHMSDate(text);
    }
}
