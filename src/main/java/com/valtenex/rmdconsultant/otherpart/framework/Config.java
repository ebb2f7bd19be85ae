/*
 * Shared constants for HTTP requests: the character encoding and a timeout value.
 */
package com.valtenex.rmdconsultant.otherpart.framework;

public class Config{

	// 请求编码
	public static final String ENCODING = "UTF-8";

	// 请求超时时间
	public static final int TIMEOUT = 20000;

}
