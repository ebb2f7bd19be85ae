/*
 * Describes the request for assessment trends. Gson reads the "evaluateresultlist" key into a list
 * of full EvaluateResultEntity records.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取评估趋势
 */
public class GetEvaluateTrend extends BaseJsonEntity<GetEvaluateTrend> {
	@Override
	public String getUrl() {
		return UrlConst.GET_EVALUATE_TREND;
	}

	@Override
	public int getCacheTime() {
		return 0;
	}

	/**
	 * The JSON key is all lower case while the field is camel case, so this annotation is what
	 * binds them.
	 */
	@SerializedName("evaluateresultlist")
	private List<EvaluateResultEntity> evaluateResultList;

	public List<EvaluateResultEntity> getEvaluateResultList() {
		return evaluateResultList;
	}

	public void setEvaluateResultList(List<EvaluateResultEntity> evaluateResultList) {
		this.evaluateResultList = evaluateResultList;
	}

}
