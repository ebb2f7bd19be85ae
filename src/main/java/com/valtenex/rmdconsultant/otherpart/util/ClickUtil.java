/*
 * Treats a click as too fast if it comes within 500 ms of the last accepted click; only accepted
 * clicks reset the shared timestamp.
 */
package com.valtenex.rmdconsultant.otherpart.util;

public class ClickUtil {

	/** 最后一次点击时间 */
	public static long lastClickTime = 0;

	/**
	 * 防止快速点击，即半秒内，按钮实现只能点击一次，
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		if ((time - lastClickTime) < 500) {
			return true;
		} else {
			lastClickTime = time;
			return false;
		}
	}

}
