/*
 * Reads a patient's adverse-reaction records from "useruntowardeffectlist" and their total from
 * "count". getCacheTime always returns 0 and getUrl returns e.a_3.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPatientUntowarDeffectList extends BaseJsonEntity<GetPatientUntowarDeffectList> {
	/**
	 * GetUserMedicationDeffectList uses the same number; each class is checked only against its
	 * own serialized form, so the match is harmless.
	 */
	private static final long serialVersionUID = 6479395515019732969L;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return e.a_3;
	}

	/**
	 * 就诊人不良反应信息列表信息
	 */
	@SerializedName("useruntowardeffectlist")
	private List<UserUntowarDeffectEntity> userUntowarDeffectList;

	/**
	 * 总条数
	 */
	@SerializedName("count")
	private int count;

	/**
	 * Comes from the "count" key, independent of the list's size, and stays 0 when the key is
	 * absent.
	 */
	public int getCount() {
		return count;
	}

	public List<UserUntowarDeffectEntity> getUserUntowarDeffectList() {
		return userUntowarDeffectList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setUserUntowarDeffectList(List<UserUntowarDeffectEntity> userUntowarDeffectList) {
		this.userUntowarDeffectList = userUntowarDeffectList;
	}

}
