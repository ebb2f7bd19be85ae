/*
 * Holds medicine packages that Gson reads from "medicine_package", in the same shape as
 * GetMedicinePriceList. It extends no base entity and names no URL, so it serves as a plain
 * Serializable holder.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetUserCurrentMedicineList implements Serializable {
    private static final long serialVersionUID = 7937647183743507022L;

    @SerializedName("medicine_package")
    private List<UserMedicinePackageEntity> medicinePackageList;

    public List<UserMedicinePackageEntity> getMedicinePackageList() {
        return medicinePackageList;
    }

    public void setMedicinePackageList(List<UserMedicinePackageEntity> medicinePackageList) {
        this.medicinePackageList = medicinePackageList;
    }
}
