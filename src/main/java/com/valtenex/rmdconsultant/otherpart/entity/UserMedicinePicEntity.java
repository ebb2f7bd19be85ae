/*
 * Holds one picture attached to a medication record, linked back to it by user_medicine_id. The
 * Gson keys equal the snake_case field names, and the accessors over them use camel case.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMedicinePicEntity implements Serializable{
	/**
	 * 用药图片实体
	 */
	private static final long serialVersionUID = -2787320876484017261L;
	
	@SerializedName("id")
	private String id;
	@SerializedName("user_medicine_id")
	private String user_medicine_id;
	/**
	 * file_url, file_no and file_full_path are separate Strings that are never derived from one
	 * another here, so updating one leaves the other two unchanged.
	 */
	@SerializedName("file_url")
	private String file_url;
	@SerializedName("file_no")
	private String file_no;
	@SerializedName("file_full_path")
	private String file_full_path;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserMedicineId() {
		return user_medicine_id;
	}
	public void setUserMedicineId(String user_medicine_id) {
		this.user_medicine_id = user_medicine_id;
	}
	public String getFileUrl() {
		return file_url;
	}
	public void setFileUrl(String file_url) {
		this.file_url = file_url;
	}
	public String getFileNo() {
		return file_no;
	}
	public void setFileNo(String file_no) {
		this.file_no = file_no;
	}
	public String getFileFullPath() {
		return file_full_path;
	}
	public void setFileFullPath(String file_full_path) {
		this.file_full_path = file_full_path;
	}
	

}
