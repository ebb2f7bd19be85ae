/*
 * Receives the last-update times of system resources as a list under "resourceverlist";
 * getCacheTime is fixed at 0 and getUrl returns e.q.
 */
package com.valtenex.rmdconsultant.entity;

import com.valtenex.rmdconsultant.app.e;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取系统资源的最后更新时间
 */
public class GetResourceLastTime extends BaseJsonEntity<GetResourceLastTime> {

	private static final long serialVersionUID = 3355563847962913848L;

	@SerializedName("resourceverlist")
	private ArrayList<ResourceVerEntity> resourceverlist;

	@Override
	public int getCacheTime() {
		return 0;
	}

	/**
	 * Returns the list held here, or null if the reply lacked "resourceverlist".
	 */
	public ArrayList<ResourceVerEntity> getResourceverlist() {
		return resourceverlist;
	}

	@Override
	public String getUrl() {
		return e.q;
	}

	public void setResourceverlist(ArrayList<ResourceVerEntity> resourceverlist) {
		this.resourceverlist = resourceverlist;
	}

}
