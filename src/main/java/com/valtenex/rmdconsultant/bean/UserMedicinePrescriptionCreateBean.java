/*
 * Holds only the prescription record, which Gson reads from the key userprescription into
 * userPrescriptionInfo. It is Serializable with its own fixed serialVersionUID, so instances can
 * be written and read back as long as the class keeps that id.
 */
package com.valtenex.rmdconsultant.bean;

import com.valtenex.rmdconsultant.otherpart.entity.UserPrescriptionEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 当前处方详情
 */
public class UserMedicinePrescriptionCreateBean implements Serializable {

    private static final long serialVersionUID = 7937647183723207024L;
    @SerializedName("userprescription")
    private UserPrescriptionEntity userPrescriptionInfo;

    public UserPrescriptionEntity getUserPrescriptionInfo() {
        return userPrescriptionInfo;
    }

    public void setUserPrescriptionInfo(UserPrescriptionEntity userPrescriptionInfo) {
        this.userPrescriptionInfo = userPrescriptionInfo;
    }


}
