/*
 * Describes the request for the disease list, giving BaseJsonEntity its endpoint and a zero cache
 * time while Gson fills diseaselist from the "diseaselist" key.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取疾病
 */
public class GetDiseaseResource extends BaseJsonEntity<GetDiseaseResource> {

	private static final long serialVersionUID = 7700333085545208280L;
	/**
	 * 疾病列表
	 */
	@SerializedName("diseaselist")
	private ArrayList<DiseaseEntity> diseaselist;

	/**
	 * Returns null rather than an empty list when the reply had no diseaselist key, since the
	 * field has no initializer.
	 */
	public ArrayList<DiseaseEntity> getDiseaselist() {
		return diseaselist;
	}

	public void setDiseaselist(ArrayList<DiseaseEntity> diseaselist) {
		this.diseaselist = diseaselist;
	}

	@Override
	public String getUrl() {
		return UrlConst.GET_DISEASE_RESOURCE;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
