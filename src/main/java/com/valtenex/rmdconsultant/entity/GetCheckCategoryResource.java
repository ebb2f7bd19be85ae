/*
 * Reads the check-report category list from the JSON key "checkcategorylist". Every instance
 * reports a cache time of 0 and gives the value of e.x from getUrl.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取检查报告分类信息
 */
public class GetCheckCategoryResource extends BaseJsonEntity<GetCheckCategoryResource> {

	private static final long serialVersionUID = 7937647183723207020L;

	@SerializedName("checkcategorylist")
	private ArrayList<CheckCategoryEntity> checkcategorylist;

	@Override
	public int getCacheTime() {
		return 0;
	}

	/**
	 * Returns the stored list itself rather than a copy, or null when the reply lacked the key.
	 */
	public ArrayList<CheckCategoryEntity> getCheckcategorylist() {
		return checkcategorylist;
	}

	@Override
	public String getUrl() {
		return e.x;
	}

	public void setCheckcategorylist(ArrayList<CheckCategoryEntity> checkcategorylist) {
		this.checkcategorylist = checkcategorylist;
	}

}
