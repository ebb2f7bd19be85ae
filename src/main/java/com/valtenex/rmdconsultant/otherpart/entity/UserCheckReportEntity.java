/*
 * Holds one check report: its date, flags, and two child lists, one of detail items and one of
 * pictures, filled by Gson from the keys named in @SerializedName. The lists hold
 * UserCheckReportDetailEntity and UserCheckReportPicEntity items. The getters return the stored
 * lists themselves, so edits made through them change this report.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCheckReportEntity implements Serializable {
	/**
	 * 类描述：用户检验报告实体
	 */
	private static final long serialVersionUID = 436622727505841800L;
	@SerializedName("id")
	private String id;
	@SerializedName("checkdate")
	private String checkdate;
	/**
	 * hasdetail and piccount are separate ints, and nothing here keeps them in step with the
	 * lists, so a piccount of 3 can sit beside an empty or null picture list.
	 */
	@SerializedName("hasdetail")
	private int hasdetail;
	@SerializedName("piccount")
	private int piccount;
	@SerializedName("modify_datetime")
	private String modify_datetime;
	/**
	 * Either list stays null until it is set, so callers should check it before iterating.
	 */
	@SerializedName("usercheckreportdetaillist")
	private ArrayList<UserCheckReportDetailEntity> usercheckreportdetaillist;
	@SerializedName("usercheckreportpiclist")
	private ArrayList<UserCheckReportPicEntity> usercheckreportpiclist;
	
	
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCheckdate() {
		return checkdate;
	}
	public void setCheckdate(String checkdate) {
		this.checkdate = checkdate;
	}
	
	
	public int getHasdetail() {
		return hasdetail;
	}
	public void setHasdetail(int hasdetail) {
		this.hasdetail = hasdetail;
	}
	public int getPiccount() {
		return piccount;
	}
	public void setPiccount(int piccount) {
		this.piccount = piccount;
	}
	public String getModify_datetime() {
		return modify_datetime;
	}
	public void setModify_datetime(String modify_datetime) {
		this.modify_datetime = modify_datetime;
	}
	
	public ArrayList<UserCheckReportDetailEntity> getUsercheckreportdetaillist() {
		return usercheckreportdetaillist;
	}
	public void setUsercheckreportdetaillist(
			ArrayList<UserCheckReportDetailEntity> usercheckreportdetaillist) {
		this.usercheckreportdetaillist = usercheckreportdetaillist;
	}
	public ArrayList<UserCheckReportPicEntity> getUsercheckreportpiclist() {
		return usercheckreportpiclist;
	}
	public void setUsercheckreportpiclist(
			ArrayList<UserCheckReportPicEntity> usercheckreportpiclist) {
		this.usercheckreportpiclist = usercheckreportpiclist;
	}
	
	
}
