/*
 * Password-change entity: it supplies the MODIFY_PASSWORD endpoint and a cache time of 0 to
 * BaseJsonEntity, with no fields of its own.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;

/**
 * 修改密码
 */
public class ModifyPassword extends BaseJsonEntity<ModifyPassword> {
	private static final long serialVersionUID = 1L;
	
	@Override
	public String getUrl() {
		return UrlConst.MODIFY_PASSWORD;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
    
}
