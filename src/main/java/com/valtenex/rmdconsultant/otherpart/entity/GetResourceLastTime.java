/*
 * Maps a reply listing ResourceVerEntity items from "resourceverlist" and names its endpoint
 * through getUrl. The list is the only payload. It stays null if the key is absent and is empty if
 * the reply sends an empty array, so callers can tell the two cases apart.
 */
package com.valtenex.rmdconsultant.otherpart.entity;


import com.valtenex.rmdconsultant.entity.ResourceVerEntity;
import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** 获取资源上次更新的时间*/
public class GetResourceLastTime extends BaseJsonEntity<GetResourceLastTime> {
    private static final long serialVersionUID = 3355563847962913848L;

    @SerializedName("resourceverlist")
    private ArrayList<ResourceVerEntity> resourceverlist;

    public ArrayList<ResourceVerEntity> getResourceverlist() {
        return resourceverlist;
    }

    public void setResourceverlist(ArrayList<ResourceVerEntity> resourceverlist) {
        this.resourceverlist = resourceverlist;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_RESOURCE_LAST_TIME;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
