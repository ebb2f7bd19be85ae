/*
 * Holds one record parsed by Gson from JSON, with each field bound to the JSON key named in its
 * @SerializedName rather than to the field name. Beside scalar details such as name, content,
 * begin date and duration, it carries nested lists of picture and medicine entries. It implements
 * Serializable so a whole record, lists included, can travel in a Bundle or Intent.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserUntowarDeffectEntity implements Serializable{
	/**
	 * A fixed UID keeps serialized copies readable after compatible class changes; changing it
	 * makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = -1477221467292245771L;

	@SerializedName("id")
	private String id;

	@SerializedName("untowardeffect_id")
	private String untowardeffectId;

	@SerializedName("untowardeffect_name")
	private String untowardeffectName;

	@SerializedName("effect_content")
	private String effectContent;

	@SerializedName("begindate")
	private String beginDate;

	/**
	 * As an int, a missing "durationtype" key leaves 0, and a non-numeric JSON value makes Gson
	 * parsing fail, while durationTime stays a raw string.
	 */
	@SerializedName("durationtype")
	private int durationType;

	@SerializedName("durationtime")
	private String durationTime;

	/**
	 * Gson leaves this null, not empty, when the JSON omits the key, so callers must null-check
	 * before iterating.
	 */
	@SerializedName("useruntowardeffectpiclist")
	private List<UserUntowarDeffectPicEntity> useruntowardeffectPicList;

	/**
	 * Gson binds this by the annotation, so the field name and its differently named accessors
	 * below can change without affecting parsing.
	 */
	@SerializedName("medicine_list")
	private List<UserUntowarDeffectMedicineEntity> medicine_list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUntowardeffectId() {
		return untowardeffectId;
	}

	public void setUntowardeffectId(String untowardeffectId) {
		this.untowardeffectId = untowardeffectId;
	}

	public String getUntowardeffectName() {
		return untowardeffectName;
	}

	public void setUntowardeffectName(String untowardeffectName) {
		this.untowardeffectName = untowardeffectName;
	}

	public String getEffectContent() {
		return effectContent;
	}

	public void setEffectContent(String effectContent) {
		this.effectContent = effectContent;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public int getDurationType() {
		return durationType;
	}

	public void setDurationType(int durationType) {
		this.durationType = durationType;
	}

	public String getDurationTime() {
		return durationTime;
	}

	public void setDurationTime(String durationTime) {
		this.durationTime = durationTime;
	}

	public List<UserUntowarDeffectPicEntity> getUseruntowardeffectPicList() {
		return useruntowardeffectPicList;
	}

	public void setUseruntowardeffectPicList(
			List<UserUntowarDeffectPicEntity> useruntowardeffectPicList) {
		this.useruntowardeffectPicList = useruntowardeffectPicList;
	}

	/**
	 * This accessor pair reads and writes medicine_list; the longer name only matters to callers.
	 */
	public List<UserUntowarDeffectMedicineEntity> getUseruntowardeffectMedicineList() {
		return medicine_list;
	}

	public void setUseruntowardeffectMedicineList(
			List<UserUntowarDeffectMedicineEntity> useruntowardeffectMedicineList) {
		this.medicine_list = useruntowardeffectMedicineList;
	}
}
