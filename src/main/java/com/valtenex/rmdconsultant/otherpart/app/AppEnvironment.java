/*
 * Lists the three environments AppConfig can choose between.
 */
package com.valtenex.rmdconsultant.otherpart.app;

/**
 * 设置APP当前的环境：测试/模拟/生产环境
 */
public enum AppEnvironment
{
	TESTING, SIMULATION, PRODUCTION
}
