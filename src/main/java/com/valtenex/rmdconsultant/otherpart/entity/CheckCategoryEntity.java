/*
 * One check category as parsed by Gson: a numeric id and a display name, under JSON keys of the
 * same names. It is Serializable with a fixed serialVersionUID of 1, and the setters allow
 * building one by hand.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 检查类别
 */
public class CheckCategoryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	private int id;

	@SerializedName("category_name")
	private String category_name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
}
