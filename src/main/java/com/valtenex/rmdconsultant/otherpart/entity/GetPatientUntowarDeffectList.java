/*
 * Maps a reply listing UserUntowarDeffectEntity items with a count, and names its endpoint through
 * getUrl. Gson reads "count" and "useruntowardeffectlist" separately. The list stays null when its
 * key is missing, while the count falls back to 0.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 获取不良反应列表*/
public class GetPatientUntowarDeffectList extends BaseJsonEntity<GetPatientUntowarDeffectList> {

    private static final long serialVersionUID = 6479395515019732969L;
    @SerializedName("count")
    private int count;
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Gson builds an ArrayList for this List-typed field, since List is an interface it cannot
     * instantiate.
     */
    @SerializedName("useruntowardeffectlist")
    private List<UserUntowarDeffectEntity> userUntowarDeffectList;

    public List<UserUntowarDeffectEntity> getUserUntowarDeffectList() {
        return userUntowarDeffectList;
    }

    public void setUserUntowarDeffectList(List<UserUntowarDeffectEntity> userUntowarDeffectList) {
        this.userUntowarDeffectList = userUntowarDeffectList;
    }


    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_UNTOWAR_DEFFECT_LIST;
    }


    @Override
    public int getCacheTime() {
        return 0;
    }

}
