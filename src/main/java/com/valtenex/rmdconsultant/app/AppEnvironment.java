package com.valtenex.rmdconsultant.app;

/**
 * AppEnvironment 表示当前App的运行环境
 */
public enum AppEnvironment {
	/** 测试环境 **/
	TESTING,
	/** 模拟环境 **/
	SIMULATION,
	/** 正式环境 **/
	PRODUCTION,
}
