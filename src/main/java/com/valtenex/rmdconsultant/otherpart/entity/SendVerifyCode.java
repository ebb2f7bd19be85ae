/*
 * Request entity that gives BaseJsonEntity UrlConst.SEND_VERIFY_CODE as its address and returns
 * zero as its cache time, like the other request entities here.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

public class SendVerifyCode extends BaseJsonEntity<SendVerifyCode>{

	private static final long serialVersionUID = 2841975855829495932L;

	@Override
	public String getUrl() {
		return UrlConst.SEND_VERIFY_CODE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
