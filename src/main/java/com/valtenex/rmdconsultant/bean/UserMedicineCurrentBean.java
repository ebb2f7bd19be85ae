/*
 * Holds the current prescription view: a status, the prescription record and its medicine list.
 * @SerializedName ties each field to a JSON key for Gson, so the Java names userPrescriptionInfo
 * and userMedicineList can differ from the keys userprescription and usermedicinelist.
 */
package com.valtenex.rmdconsultant.bean;

import com.valtenex.rmdconsultant.otherpart.entity.UserMedicineEntity;
import com.valtenex.rmdconsultant.otherpart.entity.UserPrescriptionEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 当前处方详情
 */
public class UserMedicineCurrentBean implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape.
     * Adding a field therefore does not by itself break reading older serialized copies.
     */
    private static final long serialVersionUID = 7937647183723207023L;
    @SerializedName("status")
    private String status;
    @SerializedName("userprescription")
    private UserPrescriptionEntity userPrescriptionInfo;
    @SerializedName("usermedicinelist")
    private List<UserMedicineEntity> userMedicineList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserPrescriptionEntity getUserPrescriptionInfo() {
        return userPrescriptionInfo;
    }

    public void setUserPrescriptionInfo(UserPrescriptionEntity userPrescriptionInfo) {
        this.userPrescriptionInfo = userPrescriptionInfo;
    }

    public List<UserMedicineEntity> getUserMedicineList() {
        return userMedicineList;
    }

    public void setUserMedicineList(List<UserMedicineEntity> userMedicineList) {
        this.userMedicineList = userMedicineList;
    }
}
