/*
 * Maps a reply carrying one UserUntowarDeffectEntity, read from the "useruntowardeffect" key, and
 * names its endpoint through getUrl. The field name differs from the key only in letter case. Gson
 * matches keys case-sensitively, so the annotation is what links them and must stay if the field
 * is renamed.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

public class GetPatientUntowarDeffectById extends BaseJsonEntity<GetPatientUntowarDeffectById> {
    private static final long serialVersionUID = -3964792503525462325L;

    @SerializedName("useruntowardeffect")
    private UserUntowarDeffectEntity userUntowarDeffect;

    public UserUntowarDeffectEntity getUserUntowarDeffect() {
        return userUntowarDeffect;
    }

    public void setUserUntowarDeffect(UserUntowarDeffectEntity userUntowarDeffect) {
        this.userUntowarDeffect = userUntowarDeffect;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_PATIENT_UNTOWAR_DEFFECT_BY_ID;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
