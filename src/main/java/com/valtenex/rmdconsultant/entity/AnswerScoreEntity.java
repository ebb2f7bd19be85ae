/*
 * Pairs a score with an evaluation type code and turns a list of them into a JSON array string of
 * objects holding type and score.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerScoreEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Type codes 1 to 18 for the type field; they share their values with the matching
	 * ANSWER_TYPE_ fields in EvaluateAnswerType.
	 */
	public static final int TYPE_DAS28 = 1;
	public static final int TYPE_HAQ = 2;
	public static final int TYPE_ACR = 3;
	public static final int TYPE_EULAR = 4;
	public static final int TYPE_DIAGOUT = 5;
	public static final int TYPE_EVAGOUT = 6;
	public static final int TYPE_NYCSTANDARD = 7;
	public static final int TYPE_ESSG = 8;
	public static final int TYPE_ASAS = 9;
	public static final int TYPE_ASDAS = 10;
	public static final int TYPE_MS = 11;
	public static final int TYPE_SLE = 12;
	public static final int TYPE_LN = 13;
	public static final int TYPE_DIASLE = 14;
	public static final int TYPE_EGFR = 15;
	public static final int TYPE_CEGFR = 16;
	public static final int TYPE_CCR = 17;
	public static final int TYPE_UPR = 18;
	private double score;
	private int type;

	public double getScore() {
		return score;
	}

	public int getType() {
		return type;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setType(int type) {
		this.type = type;
	}

	public static String transferAnswerScoreInfoListToJsonString(List<AnswerScoreEntity> list) {
		JSONArray jArray = new JSONArray();
		// A null list throws NullPointerException here; an empty one yields "[]".
		for (AnswerScoreEntity asEntity : list) {
			JSONObject jObject = new JSONObject();
			try {
				jObject.putOpt("type", asEntity.getType());
				// A NaN or infinite score makes org.json throw JSONException; that entry is logged
				// and left out, so the array can be shorter than the list.
				jObject.putOpt("score", asEntity.getScore());
				jArray.put(jObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jArray.toString();
	}
}
