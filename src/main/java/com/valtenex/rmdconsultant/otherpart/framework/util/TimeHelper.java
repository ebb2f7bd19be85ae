/*
 * Formats and parses dates with SimpleDateFormat in the China locale, centred on the server's
 * fourteen-digit time text. getYMD, getTimeZi and getTimeNewZhuan all go through reformat, which
 * parses the server text and writes it in another pattern. getTimeNew chooses the display form
 * from how recent the time is. switchTime does the same from two millisecond values.
 */
package com.valtenex.rmdconsultant.otherpart.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务器时间为 yyyyMMddHHmmss 格式的字符串
 */
public class TimeHelper {

	/** 服务器时间格式 */
	public static final String SERVER_PATTERN = "yyyyMMddHHmmss";

	public static String getCurrentDateStr(String pattern) {
		return dateToStr(new Date(), pattern);
	}

	public static String dateToStr(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		// A new formatter is built on each call, since SimpleDateFormat is not thread-safe; a null
		// date gives an empty string.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 解析失败返回 null */
	public static Date strToDate(String str, String pattern) {
		try {
			return parse(str, pattern);
		} catch (Exception e) {
			return null;
		}
	}

	public static Date parse(String str, String pattern) throws ParseException {
		if (str == null) {
			// Null is reported as a ParseException, so callers of parse handle a single exception
			// type.
			throw new ParseException("null", 0);
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
	}

	public static Date getDataFromServerStringData(String str) {
		return strToDate(str, SERVER_PATTERN);
	}

	public static String getStringData(Date date, String pattern) {
		return dateToStr(date, pattern);
	}

	/** 当前月份，1-12 */
	public static int getNowMonth() {
		// Calendar counts months from 0, hence the +1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** 服务器时间转为 yyyy-MM-dd；无法解析时原样返回 */
	public static String getYMD(String serverTime) {
		return reformat(serverTime, "yyyy-MM-dd");
	}

	/** 服务器时间转为 MM月dd日 HH:mm */
	public static String getTimeZi(String serverTime) {
		return reformat(serverTime, "MM月dd日 HH:mm");
	}

	/** 转诊列表时间：yyyy-MM-dd HH:mm */
	public static String getTimeNewZhuan(String serverTime) {
		return reformat(serverTime, "yyyy-MM-dd HH:mm");
	}

	/** 今天只显示 HH:mm，今年显示 MM-dd HH:mm，更早显示 yyyy-MM-dd */
	public static String getTimeNew(String serverTime) {
		Date date = getDataFromServerStringData(serverTime);
		if (date == null) {
			return serverTime == null ? "" : serverTime;
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		// The year is compared before the day of the year, because day numbers repeat from one
		// year to the next.
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			return dateToStr(date, "yyyy-MM-dd");
		}
		if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
			return dateToStr(date, "MM-dd HH:mm");
		}
		return dateToStr(date, "HH:mm");
	}

	/** then 距 now 的相对时间：刚刚、N分钟前、N小时前、N天前，超过 30 天显示日期 */
	public static String switchTime(long now, long then) {
		// Integer division truncates, so 59 seconds counts as 0 minutes and shows 刚刚; a then later
		// than now gives a negative count, which also shows 刚刚.
		long minutes = (now - then) / 60000L;
		if (minutes < 1) {
			return "刚刚";
		}
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		// Each step truncates: 90 minutes gives 1小时前, and 47 hours gives 1天前.
		long hours = minutes / 60;
		if (hours < 24) {
			return hours + "小时前";
		}
		long days = hours / 24;
		// 30 days still shows 30天前; from 31 days on, the date of then is shown.
		if (days <= 30) {
			return days + "天前";
		}
		return dateToStr(new Date(then), "yyyy-MM-dd");
	}

	private static String reformat(String serverTime, String pattern) {
		Date date = getDataFromServerStringData(serverTime);
		if (date == null) {
			return serverTime == null ? "" : serverTime;
		}
		return dateToStr(date, pattern);
	}
}
