/*
 * Holds a single user_medicine_id value parsed by Gson. It is the element type of the medicine
 * list in UserUntowarDeffectEntity.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserUntowarDeffectMedicineEntity implements Serializable{
	private static final long serialVersionUID = -2787320876484017261L;

	@SerializedName("user_medicine_id")
	private String user_medicine_id;

	public String getUserMedicineId() {
		return user_medicine_id;
	}

	public void setUserMedicineId(String id) {
		this.user_medicine_id = id;
	}
}
