/*
 * Application whose onCreate runs the base class setup first, then AppConfig.init(), so
 * configuration loads after it.
 */
package com.valtenex.rmdconsultant.app;

import com.valtenex.rmdconsultant.otherpart.app.AppConfig;
import com.valtenex.rmdconsultant.otherpart.framework.app.BaseApplication;

public class CkApplication extends BaseApplication {


	/**
	 * 初始化相关信息
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.init();
	}
	
	public static int counter = 0;
}
