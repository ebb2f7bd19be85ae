/*
 * Describes the request for the list of check categories. The overrides give BaseJsonEntity its
 * endpoint and a zero cache time, and Gson fills checkcategorylist from the reply.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取检查类别
 */
public class GetCheckCategoryResource extends BaseJsonEntity<GetCheckCategoryResource> {

	private static final long serialVersionUID = 7937647183723207020L;
	/**
	 * 检查类别列表
	 */
	@SerializedName("checkcategorylist")
	private ArrayList<CheckCategoryEntity> checkcategorylist;

	/**
	 * The list is returned as held, so it is null when the reply lacked the key, since the field
	 * has no initializer.
	 */
	public ArrayList<CheckCategoryEntity> getCheckcategorylist() {
		return checkcategorylist;
	}

	public void setCheckcategorylist(ArrayList<CheckCategoryEntity> checkcategorylist) {
		this.checkcategorylist = checkcategorylist;
	}

	@Override
	public String getUrl() {
		return UrlConst.GET_CHECK_CATEGORY_RESOURCE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

}
