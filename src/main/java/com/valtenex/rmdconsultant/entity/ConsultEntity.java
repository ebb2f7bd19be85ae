/*
 * Gson-mapped consultation record: its id, content, creation date, pictures, voice name and
 * patient, the dranswer text with answer date and status, and a list of follow-up asks.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;
import com.valtenex.rmdconsultant.otherpart.entity.ConsultAskEntity;
import com.valtenex.rmdconsultant.otherpart.entity.PicEntity;

import java.io.Serializable;
import java.util.List;

public class ConsultEntity implements Serializable{
	
	/**
	 * Java names here are camelCase while the keys are snake_case or joined, e.g. consultId reads
	 * "consult_id" and picList reads "piclist", so the annotations must stay when fields are
	 * renamed.
	 */
	@SerializedName("answer_date")
	private String answerDate;
	/**
	 * answerStatus and has_ask_entity are strings, so checks against them must compare text such
	 * as "1", not ints.
	 */
	@SerializedName("answer_status")
	private String answerStatus;
	@SerializedName("consult_id")
	private String consultId;
	@SerializedName("content")
	private String content;
	@SerializedName("createdate")
	private String createDate;
	@SerializedName("dranswer")
	private String dranswer;
	@SerializedName("patient_info")
	private PatientEntity patientInfo;
	@SerializedName("piclist")
	private List<PicEntity> picList;
	@SerializedName("voicename")
	private String voiceName;
	/**
	 * "1" when the patient asked again after the reply; ask_list then holds that follow-up first.
	 */
	@SerializedName("has_ask_entity")
	private String has_ask_entity;
	@SerializedName("ask_list")
	private List<ConsultAskEntity> ask_list;

	/**
	 * has_ask_entity and ask_list have getters only, so they are filled by Gson reflection and
	 * have no setter to call from code.
	 */
	public String getHas_ask_entity() {
		return has_ask_entity;
	}

	public List<ConsultAskEntity> getAsk_list() {
		return ask_list;
	}

	public String getAnswerDate() {
		return answerDate;
	}

	public String getAnswerStatus() {
		return answerStatus;
	}

	public String getConsultId() {
		return consultId;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDranswer() {
		return dranswer;
	}

	public PatientEntity getPatientInfo() {
		return patientInfo;
	}

	public List<PicEntity> getPicList() {
		return picList;
	}

	public String getVoiceName() {
		return voiceName;
	}

	public void setAnswerDate(String answerDate) {
		this.answerDate = answerDate;
	}

	public void setAnswerStatus(String answerStatus) {
		this.answerStatus = answerStatus;
	}

	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDranswer(String dranswer) {
		this.dranswer = dranswer;
	}

	public void setPatientInfo(PatientEntity patientInfo) {
		this.patientInfo = patientInfo;
	}

	public void setPicList(List<PicEntity> picList) {
		this.picList = picList;
	}

	public void setVoiceName(String voiceName) {
		this.voiceName = voiceName;
	}

}
