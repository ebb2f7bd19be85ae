/*
 * Reads the library of check indicators from "checknormlist" into CheckNormDetailEntity items;
 * getCacheTime always gives 0 and getUrl gives e.y.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 检查指标库
 */
public class GetCheckNormResource extends BaseJsonEntity<GetCheckNormResource> {
	private static final long serialVersionUID = -741024429950397303L;
	@SerializedName("checknormlist")
	private ArrayList<CheckNormDetailEntity> checknormlist;
	@Override
	public int getCacheTime() {
		return 0;
	}

	/**
	 * Gives back the same list instance that was stored, or null if the key was missing.
	 */
	public ArrayList<CheckNormDetailEntity> getChecknormlist() {
		return checknormlist;
	}

	@Override
	public String getUrl() {
		return e.y;
	}

	public void setChecknormlist(ArrayList<CheckNormDetailEntity> checknormlist) {
		this.checknormlist = checknormlist;
	}



}
