/*
 * Entity for the check-report detail call: it names its endpoint through UrlConst and holds the
 * usercheckreport object that Gson maps from the JSON reply.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

public class GetlCheckReportDetail extends BaseJsonEntity<GetlCheckReportDetail>
{
	private static final long serialVersionUID = -8862761410041758250L;

	@SerializedName("usercheckreport")
	private UserCheckReportEntity usercheckreport;

	public UserCheckReportEntity getUsercheckreport() {
		return usercheckreport;
	}

	public void setUsercheckreport(UserCheckReportEntity usercheckreport) {
		this.usercheckreport = usercheckreport;
	}

	@Override
	public String getUrl()
	{
		return UrlConst.GET_CHECK_REPORT_DETAIL;
	}

	/**
	 * Returns 0 as this entity's cache time, the value BaseJsonEntity reads through this override.
	 */
	@Override
	public int getCacheTime()
	{
		return 0;
	}

}
