/*
 * Maps a reply listing UserMedicineEntity items from "usermedicinemodifylist" and names its
 * endpoint through getUrl. It reads the same item type as GetUserMedicationDeffectList but under a
 * different key and URL, and it carries no count. The list stays null when the key is absent.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserMedicineModifyList extends BaseJsonEntity<GetUserMedicineModifyList> {

    @SerializedName("usermedicinemodifylist")
    private List<UserMedicineEntity> usermedicinemodifylist;

    public List<UserMedicineEntity> getUsermedicinemodifylist() {
        return usermedicinemodifylist;
    }

    public void setUsermedicinemodifylist(List<UserMedicineEntity> usermedicinemodifylist) {
        this.usermedicinemodifylist = usermedicinemodifylist;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_USER_MEDICINE_MODIFY_LIST;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
