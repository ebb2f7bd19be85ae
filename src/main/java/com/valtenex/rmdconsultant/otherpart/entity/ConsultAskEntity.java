/*
 * Holds one consultation question as Gson reads it from JSON: ids, texts, dates and statuses all
 * as raw strings, plus a list of PicEntity and a voice name. Each key in @SerializedName is
 * spelled the same as its field, and every field has a plain getter and setter.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 消息实体类
 * 
 */
public class ConsultAskEntity implements Serializable{
        
        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape, and any
         * field change stops older serialized copies from loading; the annotation strings, not the
         * field names, decide the JSON mapping.
         */
        @SerializedName("consult_ask_id")
        private String consult_ask_id;//问题id
        @SerializedName("ask_content")
        private String ask_content;
        @SerializedName("ask_dranswer")
        private String ask_dranswer;
        /**
         * Dates and statuses stay unparsed strings, so comparing or formatting them is left to the
         * caller.
         */
        @SerializedName("ask_answer_date")
        private String ask_answer_date;//回复时间
        @SerializedName("ask_answer_status")
        private String ask_answer_status;//回复状态
        @SerializedName("ask_createdate")
        private String ask_createdate;
        @SerializedName("ask_user_read_status")
        private String ask_user_read_status;//用户是否阅读
        /**
         * The getter and setter pass this list by reference, so the caller's edits change this
         * object.
         */
        @SerializedName("ask_piclist")
        private List<PicEntity> ask_piclist;
        @SerializedName("ask_voicename")
        private String ask_voicename;
        
		public String getConsult_ask_id() {
			return consult_ask_id;
		}
		public void setConsult_ask_id(String consult_ask_id) {
			this.consult_ask_id = consult_ask_id;
		}
		public String getAsk_content() {
			return ask_content;
		}
		public void setAsk_content(String ask_content) {
			this.ask_content = ask_content;
		}
		public String getAsk_dranswer() {
			return ask_dranswer;
		}
		public void setAsk_dranswer(String ask_dranswer) {
			this.ask_dranswer = ask_dranswer;
		}
		public String getAsk_answer_date() {
			return ask_answer_date;
		}
		public void setAsk_answer_date(String ask_answer_date) {
			this.ask_answer_date = ask_answer_date;
		}
		public String getAsk_answer_status() {
			return ask_answer_status;
		}
		public void setAsk_answer_status(String ask_answer_status) {
			this.ask_answer_status = ask_answer_status;
		}
		public String getAsk_createdate() {
			return ask_createdate;
		}
		public void setAsk_createdate(String ask_createdate) {
			this.ask_createdate = ask_createdate;
		}
		public String getAsk_user_read_status() {
			return ask_user_read_status;
		}
		public void setAsk_user_read_status(String ask_user_read_status) {
			this.ask_user_read_status = ask_user_read_status;
		}
		public List<PicEntity> getAsk_piclist() {
			return ask_piclist;
		}
		public void setAsk_piclist(List<PicEntity> ask_piclist) {
			this.ask_piclist = ask_piclist;
		}
		public String getAsk_voicename() {
			return ask_voicename;
		}
		public void setAsk_voicename(String ask_voicename) {
			this.ask_voicename = ask_voicename;
		}
        
}
