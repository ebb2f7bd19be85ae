/*
 * Gson-mapped check-report picture: the picture string from "pic" plus a numeric category from
 * "type".
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 检查报告图片
 */
public class UserCheckReportPicEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("pic")
	private String pic;
	/**
	 * 图片类别，详情页按类别分组显示
	 */
	@SerializedName("type")
	private int type;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Returns 0 when the reply had no "type" key, since Gson leaves the field at its default.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
