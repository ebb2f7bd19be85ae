/*
 * Thin aliases that send debug text to Loger.d and ordinary text to Loger.i, so both obey Loger's
 * switch.
 */
package com.valtenex.rmdconsultant.otherpart.framework.util;

/**
 * 调试日志，与 Loger 共用同一个开关
 */
public class LogUtil {

	public static void debug(String msg) {
		Loger.d(msg);
	}

	public static void log(String msg) {
		Loger.i(msg);
	}
}
