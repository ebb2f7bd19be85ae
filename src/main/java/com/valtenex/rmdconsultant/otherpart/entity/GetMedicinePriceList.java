/*
 * Holds the medicine packages Gson reads from the "medicine_package" key. It extends no base
 * entity and names no URL, so it serves only as a plain Serializable holder.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetMedicinePriceList implements Serializable {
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
