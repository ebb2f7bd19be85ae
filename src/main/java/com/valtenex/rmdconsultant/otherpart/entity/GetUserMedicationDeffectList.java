/*
 * Maps a reply holding a count and a list of UserMedicineEntity items, and names its endpoint
 * through getUrl. The field and accessor names differ from the key "usermedicinelist". Only the
 * annotation links them, so renaming the field leaves parsing unchanged.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserMedicationDeffectList extends
        BaseJsonEntity<GetUserMedicationDeffectList> {
    private static final long serialVersionUID = 6479395515019732969L;
    /**
     * Defaults to 0 when the key is missing.
     */
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_MEDICINE_LAST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    @SerializedName("usermedicinelist")
    private List<UserMedicineEntity> userMedicineDeffectList;

    public List<UserMedicineEntity> getUserMedicineDeffectList() {
        return userMedicineDeffectList;
    }

    public void setUserMedicineDeffectList(List<UserMedicineEntity> userMedicineDeffectList) {
        this.userMedicineDeffectList = userMedicineDeffectList;
    }

}
