/*
 * Reads the medicine price reply, whose package list sits one level down under "data", and names
 * its endpoint through getUrl. Gson first fills the outer data field, then fills the nested Data
 * object's list from "medicine_package".
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取药单的base
 */
public class GetMedicinePriceListBase extends BaseJsonEntity<GetMedicinePriceListBase> {
    private static final long serialVersionUID = 7931641183743507022L;

    @Override
    public String getUrl() {
        return UrlConst.GET_MEDICINE_PRICE;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so it holds no reference to the outer object. Its single list has the same key and
     * type as the list in GetMedicinePriceList.
     */
    public static class Data {
        @SerializedName("medicine_package")
        private List<UserMedicinePackageEntity> medicinePackageList;

        public List<UserMedicinePackageEntity> getMedicinePackageList() {
            return medicinePackageList;
        }

        public void setMedicinePackageList(List<UserMedicinePackageEntity> medicinePackageList) {
            this.medicinePackageList = medicinePackageList;
        }
    }
}
