/*
 * Request entity whose only behaviour is to give BaseJsonEntity UrlConst.REPLY_PATIENT_CONSULT as
 * its address and a cache time of zero.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

public class ReplyPatientConsult  extends BaseJsonEntity<ReplyPatientConsult> {

	@Override
	public String getUrl() {
		return UrlConst.REPLY_PATIENT_CONSULT;
	}

	@Override
	public int getCacheTime() {
		// 不缓存数据
		return 0;
	}

}
