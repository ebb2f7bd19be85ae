/*
 * Reads diseases, each with its question data, from the JSON key "diseaselist"; the cache time is
 * fixed at 0 and getUrl returns e.r.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取疾病信息及每种疾病的问题数据
 */
public class GetDiseaseResource extends BaseJsonEntity<GetDiseaseResource> {

	private static final long serialVersionUID = 7700333085545208280L;

	@SerializedName("diseaselist")
	private ArrayList<DiseaseEntity> diseaselist;

	@Override
	public int getCacheTime() {
		return 0;
	}

	/**
	 * Null when the reply had no "diseaselist" key.
	 */
	public ArrayList<DiseaseEntity> getDiseaselist() {
		return diseaselist;
	}

	@Override
	public String getUrl() {
		return e.r;
	}

	public void setDiseaselist(ArrayList<DiseaseEntity> diseaselist) {
		this.diseaselist = diseaselist;
	}

}
