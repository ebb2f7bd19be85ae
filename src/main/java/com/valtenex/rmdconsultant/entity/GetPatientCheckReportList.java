/*
 * Reads a patient's check reports from "usercheckreportlist" and the total from "count". Every
 * instance reports a cache time of 0 and the value of e.v as its URL.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取就诊人检查报告列表
 */
public class GetPatientCheckReportList extends BaseJsonEntity<GetPatientCheckReportList> {
	private static final long serialVersionUID = 1017233905537405752L;
	/**
	 * 检查报告列表信息
	 */
	@SerializedName("usercheckreportlist")
	private ArrayList<UserCheckReportEntity> usercheckreportlist;

	/**
	 * 总条数
	 */
	@SerializedName("count")
	private int count;

	@Override
	public int getCacheTime() {
		return 0;
	}

	/**
	 * An independent value from the reply, not the size of usercheckreportlist; it stays 0 when
	 * the key is absent.
	 */
	public int getCount() {
		return count;
	}

	@Override
	public String getUrl() {
		return e.v;
	}

	/**
	 * Returns the list instance held here, or null when the reply omitted it.
	 */
	public ArrayList<UserCheckReportEntity> getUsercheckreportlist() {
		return usercheckreportlist;
	}

	public void setCount(int count) {
		this.count = count;
	}



	public void setUsercheckreportlist(ArrayList<UserCheckReportEntity> usercheckreportlist) {
		this.usercheckreportlist = usercheckreportlist;
	}
}
