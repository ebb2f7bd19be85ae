/*
 * Request entity for resetting a password: it supplies UrlConst.RESET_PASSWORD as its address and
 * a zero cache time, and leaves everything else to BaseJsonEntity.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

public class ResetPassword  extends BaseJsonEntity<ResetPassword> {

	private static final long serialVersionUID = 5254623753915523372L;

	@Override
	public String getUrl() {
		return UrlConst.RESET_PASSWORD;
	}

	@Override
	public int getCacheTime() {
		// 不缓存数据
		return 0;
	}

}
