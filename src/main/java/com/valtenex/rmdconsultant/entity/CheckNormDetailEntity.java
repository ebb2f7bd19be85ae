/*
 * Gson-mapped check item: id, name, short name, category, mode, min and max bounds, unit, remark,
 * sex and a DiseaseSimpleEntity list, plus an unannotated value field.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckNormDetailEntity implements Serializable {

	/**
	 * An explicit serialVersionUID stops Java serialization from computing one from the class
	 * shape, so compatible field changes do not break reading stored copies.
	 */
	private static final long serialVersionUID = 6400787045436249898L;
	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;
	@SerializedName("shortname")
	private String shortname;
	@SerializedName("category_id")
	private int category_id;
	@SerializedName("mode")
	private int mode;
	/**
	 * Both bounds are strings, so comparing value against them needs numeric parsing by the
	 * caller; either may be null when the reply omits it.
	 */
	@SerializedName("minvalue")
	private String minvalue;
	@SerializedName("maxvalue")
	private String maxvalue;
	@SerializedName("unit")
	private String unit;
	@SerializedName("remark")
	private String remark;
	@SerializedName("sex")
	private int sex;
	@SerializedName("disease_list")
	private ArrayList<DiseaseSimpleEntity> disease_list;
	private String value;

	public int getCategory_id() {
		return category_id;
	}

	public ArrayList<DiseaseSimpleEntity> getDisease_list() {
		return disease_list;
	}

	public int getId() {
		return id;
	}

	public String getMaxvalue() {
		return maxvalue;
	}

	public String getMinvalue() {
		return minvalue;
	}

	public int getMode() {
		return mode;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public int getSex() {
		return sex;
	}

	public String getShortname() {
		return shortname;
	}

	public String getUnit() {
		return unit;
	}

	public String getValue() {
		return value;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	
	public void setDisease_list(ArrayList<DiseaseSimpleEntity> disease_list) {
		this.disease_list = disease_list;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMaxvalue(String maxvalue) {
		this.maxvalue = maxvalue;
	}

	public void setMinvalue(String minvalue) {
		this.minvalue = minvalue;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
