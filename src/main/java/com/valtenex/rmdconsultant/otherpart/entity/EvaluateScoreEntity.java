/*
 * Gson-mapped score of one questionnaire evaluation, with the score and the creation date held as
 * text; it is Serializable, so it can travel in an Intent or Bundle.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一次评估的得分
 */
public class EvaluateScoreEntity implements Serializable {

	/**
	 * Fixed, so a serialized instance still reads back after the class is rebuilt.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("questionnaire_id")
	private int questionnaire_id;

	@SerializedName("score")
	private String score;

	@SerializedName("createdate")
	private String createdate;

	public int getQuestionnaire_id() {
		return questionnaire_id;
	}

	public void setQuestionnaire_id(int questionnaire_id) {
		this.questionnaire_id = questionnaire_id;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
}
