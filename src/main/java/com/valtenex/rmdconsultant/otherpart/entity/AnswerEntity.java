/*
 * Holds one answer as a question id, answer text and type, and turns a list of them into a JSON
 * array string whose objects carry the keys question_id, answer and type.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerEntity implements Serializable{
	/**
	 * 答题结果信息
	 */
	private static final long serialVersionUID = 1L;
	private int question_id;//问题id
	private String answer;//答案
	private int type;// 类型
	
	/**
	 * 将答案的集合转换为json字符串
	 * @param arrayAnswerInfo
	 */
	public static String transferAnswerInfoListToJsonString( List<AnswerEntity> arrayAnswerInfo)
	{
		JSONArray jsonarrayScore = new JSONArray();
		// An empty list yields "[]"; entries are written in list order, so array positions match
		// list positions unless an entry is dropped.
		for (AnswerEntity answerInfo:arrayAnswerInfo) {
			JSONObject jsonLnScore = new JSONObject();
			try {
				jsonLnScore.putOpt("question_id", answerInfo.getQuestion_id());
				// putOpt skips null values, so an entity with no answer set produces an object
				// without the answer key rather than "answer":null.
				jsonLnScore.putOpt("answer", answerInfo.getAnswer());
				jsonLnScore.putOpt("type", answerInfo.getType());
				jsonarrayScore.put(jsonLnScore);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return jsonarrayScore.toString(); 
	}
	
	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
		
	}
	public int getQuestion_id() {
		return question_id;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public String getAnswer() {
		return answer;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
