/*
 * Holds one attached picture's file number and URL and turns a list of them into a JSON array
 * string keyed file_no and file_url.
 */
package com.valtenex.rmdconsultant.entity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerPicEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String file_no;
	private String file_url;

	public String getFileNo() {
		return file_no;
	}

	public void setFileNo(String fileNo) {
		this.file_no = fileNo;
	}

	public String getFileUrl() {
		return file_url;
	}

	public void setFileUrl(String fileUrl) {
		this.file_url = fileUrl;
	}

	public static String transferAnswerPicInfoListToJsonString(List<AnswerPicEntity> list) {
		JSONArray jArray = new JSONArray();
		// Null and empty lists both yield "[]" here. putOpt leaves out any key whose value is
		// null, so a picture without a URL becomes an object with file_no only.
		if (list != null && list.size() > 0) {
			for (AnswerPicEntity answer : list) {
				JSONObject jObject = new JSONObject();
				try {
					jObject.putOpt("file_no", answer.getFileNo());
					jObject.putOpt("file_url", answer.getFileUrl());
					jArray.put(jObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return jArray.toString();
	}

}
