/*
 * Gson-mapped result item: an int score type paired with its result text. Both fields only have
 * getters, so they are set only by parsing.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 评估结果中的一项：type 为 EvaluateAnswerType 中的评分类型，result 为该项结果
 */
public class AnswerResultEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("type")
	private int type;

	@SerializedName("result")
	private String result;

	public int getType() {
		return type;
	}

	public String getResult() {
		return result;
	}
}
