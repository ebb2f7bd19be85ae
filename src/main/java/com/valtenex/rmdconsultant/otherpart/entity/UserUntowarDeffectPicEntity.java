/*
 * Gson-mapped holder of one adverse-reaction picture string under the JSON key "pic"; it is
 * Serializable, so lists of it fit in an Intent or Bundle.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 不良反应图片
 */
public class UserUntowarDeffectPicEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("pic")
	private String pic;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
