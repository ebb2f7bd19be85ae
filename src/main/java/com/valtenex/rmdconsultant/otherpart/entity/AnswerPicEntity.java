/*
 * Holds one file number and file URL pair, and turns a list of them into a JSON array string of
 * objects keyed file_no and file_url.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerPicEntity implements Serializable {
	/**
	 * 答题图片文件
	 */
	private static final long serialVersionUID = 1L;
	private String file_no;//文件编号
	private String file_url;//文件路径
	
	/**
	 * 将答案图片的集合转换为json字符串
	 * @param arrayAnswerPicInfo
	 */
	public static String transferAnswerPicInfoListToJsonString( List<AnswerPicEntity> arrayAnswerPicInfo)
	{
		JSONArray jsonarrayAnswerList = new JSONArray();
		// A null list and an empty list both return "[]" rather than failing.
		if (arrayAnswerPicInfo!=null&&arrayAnswerPicInfo.size()>0) {
			for (AnswerPicEntity answerPicInfo:arrayAnswerPicInfo) {
				JSONObject jsonRequestAnswer = new JSONObject();
				try {
					jsonRequestAnswer.putOpt("file_no", answerPicInfo.getFileNo());
					// putOpt drops null values, so an entity with no URL yields an object holding
					// only file_no, and one with neither field yields {}.
					jsonRequestAnswer.putOpt("file_url", answerPicInfo.getFileUrl());
					jsonarrayAnswerList.put(jsonRequestAnswer);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		
		return jsonarrayAnswerList.toString(); 
	}
	
	public void setFileNo(String file_no) {
		this.file_no = file_no;
	}
	public String getFileNo() {
		return file_no;
	}
	public void setFileUrl(String file_url) {
		this.file_url = file_url;
	}
	public String getFileUrl() {
		return file_url;
	}
	
}
