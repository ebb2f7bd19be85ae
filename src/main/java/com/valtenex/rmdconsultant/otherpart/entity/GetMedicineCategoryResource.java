/*
 * Maps a JSON reply holding a medicine category list into a typed object, and names its endpoint
 * through getUrl for the base class it extends. Gson fills the list from the
 * "medicinecategorylist" key and leaves it null if that key is absent.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.otherpart.app.UrlConst;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** 获取药品分类资源 */
public class GetMedicineCategoryResource extends BaseJsonEntity<GetMedicineCategoryResource> {
    private static final long serialVersionUID = 7937647183723207021L;
    @SerializedName("medicinecategorylist")
    private ArrayList<MedicineCategoryEntity> medicineCategoryList;

    public ArrayList<MedicineCategoryEntity> getMedicineCategoryList() {
        return medicineCategoryList;
    }

    public void setMedicineCategoryList(ArrayList<MedicineCategoryEntity> medicineCategoryList) {
        this.medicineCategoryList = medicineCategoryList;
    }

    @Override
    public String getUrl() {
        return UrlConst.GET_MEDICINE_CATEGORY_RESOURCE;
    }

    /**
     * Returns 0; what that value means for caching is decided by BaseJsonEntity.
     */
    @Override
    public int getCacheTime() {
        return 0;
    }
}
