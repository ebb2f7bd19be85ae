/*
 * Reads medication records from "usermedicinelist" and their total from "count". The cache time is
 * always 0 and getUrl gives e.C.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取用药记录列表
 */
public class GetUserMedicationDeffectList extends BaseJsonEntity<GetUserMedicationDeffectList> {


	/**
	 * The same number appears in GetPatientUntowarDeffectList; each class is checked only against
	 * its own serialized form, so this does not matter.
	 */
	private static final long serialVersionUID = 6479395515019732969L;

	@Override
	public int getCacheTime() {
		return 0;
	}

	@Override
	public String getUrl() {
		return e.C;
	}

	/**
	 * The JSON key says "usermedicinelist" while the field and accessors say MedicineDeffect; only
	 * the annotation decides which key is read.
	 */
	@SerializedName("usermedicinelist")
	private List<UserMedicineEntity> userMedicineDeffectList;

	/**
	 * 总条数
	 */
	@SerializedName("count")
	private int count;

	public List<UserMedicineEntity> getUserMedicineDeffectList() {
		return userMedicineDeffectList;
	}

	public void setUserMedicineDeffectList(List<UserMedicineEntity> userMedicineDeffectList) {
		this.userMedicineDeffectList = userMedicineDeffectList;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
