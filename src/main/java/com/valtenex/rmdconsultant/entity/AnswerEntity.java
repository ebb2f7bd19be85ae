/*
 * Holds one answer (question id, answer text, type) and turns a list of them into a JSON array
 * string with one object per entry.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	private int question_id;
	private String answer;
	private int type;

	public int getQuestion_id() {
		return question_id;
	}

	public String getAnswer() {
		return answer;
	}
	
	public int getType() {
		return type;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * A null list throws NullPointerException at the loop, and an empty one yields "[]". putOpt
	 * drops a null answer key, so that object then holds only question_id and type.
	 */
	public static String transferAnswerInfoListToJsonString(List<AnswerEntity> list) {
		JSONArray jArray = new JSONArray();
		for (AnswerEntity answer : list) {
			JSONObject jObject = new JSONObject();
			try {
				jObject.putOpt("question_id", answer.getQuestion_id());
				jObject.putOpt("answer", answer.getAnswer());
				jObject.putOpt("type", answer.getType());
				jArray.put(jObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jArray.toString();
	}

}
