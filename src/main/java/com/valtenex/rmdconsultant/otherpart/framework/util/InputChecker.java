/*
 * Checks a mobile number against an anchored pattern, so the whole string must be a 1 followed by
 * exactly ten digits; null fails without being matched.
 */
package com.valtenex.rmdconsultant.otherpart.framework.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class InputChecker {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	/** 手机号：1 开头的 11 位数字 */
	public static boolean checkMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}
}
