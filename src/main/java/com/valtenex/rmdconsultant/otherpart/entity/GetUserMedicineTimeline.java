/*
 * Maps a reply listing UserMedicineTimeEntity items from "usermedicinetimelist" and names its
 * endpoint through getUrl. The list is the whole payload. Gson builds it as an ArrayList and
 * leaves it null if the reply omits the key.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserMedicineTimeline extends BaseJsonEntity<GetUserMedicineTimeline> {
    @SerializedName("usermedicinetimelist")
    private List<UserMedicineTimeEntity> usermedicinetimelist;

    public List<UserMedicineTimeEntity> getUsermedicinetimelist() {
        return usermedicinetimelist;
    }

    public void setUsermedicinetimelist(List<UserMedicineTimeEntity> usermedicinetimelist) {
        this.usermedicinetimelist = usermedicinetimelist;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_USER_MEDICINE_TIMELINE;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
