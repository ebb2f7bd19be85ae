/*
 * Entity for a patient's norm trend: it supplies PATIENT_NORM_TREND and a cache time of 0, and
 * receives the normdetaillist array as a list of NormDetailEntity.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.NormDetailEntity;
import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientNormTrend extends BaseJsonEntity<PatientNormTrend>
{
    /**
     * Null when the reply lacks normdetaillist.
     */
    @SerializedName("normdetaillist")
    private List<NormDetailEntity> normDetailList;

    public List<NormDetailEntity> getNormDetailList()
    {
        return normDetailList;
    }

    public void setNormDetailList(List<NormDetailEntity> normDetailList)
    {
        this.normDetailList = normDetailList;
    }


    @Override
	public String getUrl()
	{
		return UrlConst.PATIENT_NORM_TREND;
	}


	@Override
	public int getCacheTime()
	{
		return 0;
	}
}
