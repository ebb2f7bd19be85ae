/*
 * Describes the request for check-item normal ranges. The overrides hand BaseJsonEntity its
 * endpoint and a zero cache time, and Gson fills checknormlist with CheckNormDetailEntity items.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.CheckNormDetailEntity;
import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取检查项目正常范围列表
 */
public class GetCheckNormResource extends BaseJsonEntity<GetCheckNormResource> {
	private static final long serialVersionUID = -741024429950397303L;
/**
 * 检查项目正常范围列表
 */
	@SerializedName("checknormlist")
	private ArrayList<CheckNormDetailEntity> checknormlist;

	public ArrayList<CheckNormDetailEntity> getChecknormlist() {
		return checknormlist;
	}

	/**
	 * The setter stores the given list itself, so later changes the caller makes to that list show
	 * through the getter.
	 */
	public void setChecknormlist(ArrayList<CheckNormDetailEntity> checknormlist) {
		this.checknormlist = checknormlist;
	}

	@Override
	public String getUrl() {
		return UrlConst.GET_CHECK_NORM_RESOURCE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
