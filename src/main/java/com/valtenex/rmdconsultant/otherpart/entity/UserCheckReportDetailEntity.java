/*
 * Holds one line item of a check report, which Gson fills from JSON through @SerializedName keys.
 * The keys match the field names, so a field can be renamed and still read the same JSON key.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCheckReportDetailEntity implements Serializable {

	/**
	 * 报告单项
	 */
	private static final long serialVersionUID = 4300365653134622963L;
	@SerializedName("norm_id")
	private int norm_id;
	@SerializedName("norm_name")
	private String norm_name;
	/**
	 * value, maxvalue and minvalue are kept as Strings, so a range check such as 5.2 against 3.5
	 * to 9.5 must first parse all three, and the caller has to handle a blank or non-numeric
	 * bound.
	 */
	@SerializedName("value")
	private String value;
	@SerializedName("maxvalue")
	private String maxvalue;
	@SerializedName("minvalue")
	private String minvalue;
	@SerializedName("unit")
	private String unit;
	/**
	 * norm_id is an int while category_id is a String, so the two ids cannot be compared directly.
	 */
	@SerializedName("category_id")
	private String category_id;
	@SerializedName("sex")
	private String sex;
	@SerializedName("mode")
	private String mode;
	
	public int getNorm_id() {
		return norm_id;
	}
	public void setNorm_id(int norm_id) {
		this.norm_id = norm_id;
	}
	public String getNorm_name() {
		return norm_name;
	}
	public void setNorm_name(String norm_name) {
		this.norm_name = norm_name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getMaxvalue() {
		return maxvalue;
	}
	public void setMaxvalue(String maxvalue) {
		this.maxvalue = maxvalue;
	}
	public String getMinvalue() {
		return minvalue;
	}
	public void setMinvalue(String minvalue) {
		this.minvalue = minvalue;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}

	
}
