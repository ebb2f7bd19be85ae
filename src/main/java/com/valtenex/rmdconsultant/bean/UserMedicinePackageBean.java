/*
 * Wraps a list of UserMedicinePackageEntity for Gson under the key usermedicinepackagelist. The
 * doubled parentheses in the annotation are just a parenthesized String and change nothing.
 */
package com.valtenex.rmdconsultant.bean;

import com.valtenex.rmdconsultant.otherpart.entity.UserMedicinePackageEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 包装类
 */

public class UserMedicinePackageBean {
    @SerializedName(("usermedicinepackagelist"))
    private List<UserMedicinePackageEntity> usermedicinepackagelist;

    public List<UserMedicinePackageEntity> getUsermedicinepackagelist() {
        return usermedicinepackagelist;
    }

    public void setUsermedicinepackagelist(List<UserMedicinePackageEntity> usermedicinepackagelist) {
        this.usermedicinepackagelist = usermedicinepackagelist;
    }
}
