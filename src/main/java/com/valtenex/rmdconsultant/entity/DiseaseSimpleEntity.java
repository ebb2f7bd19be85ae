/*
 * Gson reads the two fields by the keys in @SerializedName, which here equal the field names. Both
 * the id and the name stay strings.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 检查项目适用的病种（id 与名称）
 */
public class DiseaseSimpleEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("disease_id")
	private String disease_id;
	@SerializedName("disease_name")
	private String disease_name;

	public String getDisease_id() {
		return disease_id;
	}

	public String getDisease_name() {
		return disease_name;
	}
}
