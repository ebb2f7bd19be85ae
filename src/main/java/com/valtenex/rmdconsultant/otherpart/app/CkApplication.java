/*
 * The application entry point: it runs the base setup, then AppConfig.init, which loads and checks
 * the configuration.
 */
package com.valtenex.rmdconsultant.otherpart.app;

import com.valtenex.rmdconsultant.otherpart.framework.app.BaseApplication;

public class CkApplication extends BaseApplication {
    public static int CodesecondForgetPwd = 0;
	@Override
	public void onCreate() {
		super.onCreate();

		// 初始化全局配置
		AppConfig.init();
	}
}
