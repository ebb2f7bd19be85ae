/*
 * Supplies BaseJsonEntity with UrlConst.SET_PATIENT_REMIND as the request address and a cache time
 * of zero, and names this class itself as the type argument.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

/**
 * 类描述：设置患者提醒任务
 */
public class SetPatientRemind extends BaseJsonEntity<SetPatientRemind> {
	/**
	 * 设置患者提醒任务
	 */
	private static final long serialVersionUID = 5632702271618996017L;
	@Override
	public String getUrl() {
		return UrlConst.SET_PATIENT_REMIND;
	}

	@Override
	public int getCacheTime() {
		// 不缓存数据
		return 0;
	}
}
