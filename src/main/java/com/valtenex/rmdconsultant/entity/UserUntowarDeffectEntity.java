/*
 * Holds one adverse-effect record of a user as read from JSON by Gson: a start date, a duration
 * type, free-text content, the effect id and name, plus two nested lists, one of medicine
 * references and one of pictures. Accessors only read and write fields, and the lists are handed
 * out and stored by reference.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserUntowarDeffectEntity implements Serializable {

    /**
     * Explicit stream version that Java deserialization compares with the serialized data.
     */
    private static final long serialVersionUID = -1477221467292245771L;

    @SerializedName("begindate")
    private String beginDate;
    /**
     * The only int field here; when the key is absent it stays 0, so a 0 cannot be told apart from
     * a missing value.
     */
    @SerializedName("durationtype")
    private int durationType;
    @SerializedName("effect_content")
    private String effectContent;
    @SerializedName("id")
    private String id;
    @SerializedName("untowardeffect_id")
    private String untowardeffectId;
    @SerializedName("untowardeffect_name")
    private String untowardeffectName;
    /**
     * Field is named after its JSON key medicine_list, while its accessors use the longer name
     * UseruntowardeffectMedicineList.
     */
    @SerializedName("medicine_list")
    private List<UserUntowarDeffectMedicineEntity> medicine_list;
    @SerializedName("useruntowardeffectpiclist")
    private List<UserUntowarDeffectPicEntity> useruntowardeffectPicList;

    public String getBeginDate() {
        return beginDate;
    }

    public int getDurationType() {
        return durationType;
    }

    public String getEffectContent() {
        return effectContent;
    }

    public String getId() {
        return id;
    }

    public String getUntowardeffectId() {
        return untowardeffectId;
    }

    public String getUntowardeffectName() {
        return untowardeffectName;
    }

    /**
     * Returns the list itself, so changes made by the caller show up in this entity; null when the
     * key was absent.
     */
    public List<UserUntowarDeffectMedicineEntity> getUseruntowardeffectMedicineList() {
        return medicine_list;
    }

    public List<UserUntowarDeffectPicEntity> getUseruntowardeffectPicList() {
        return useruntowardeffectPicList;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    public void setEffectContent(String effectContent) {
        this.effectContent = effectContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUntowardeffectId(String untowardeffectId) {
        this.untowardeffectId = untowardeffectId;
    }

    public void setUntowardeffectName(String untowardeffectName) {
        this.untowardeffectName = untowardeffectName;
    }

    public void setUseruntowardeffectMedicineList(List<UserUntowarDeffectMedicineEntity> useruntowardeffectMedicineList) {
        this.medicine_list = useruntowardeffectMedicineList;
    }

    public void setUseruntowardeffectPicList(List<UserUntowarDeffectPicEntity> useruntowardeffectPicList) {
        this.useruntowardeffectPicList = useruntowardeffectPicList;
    }
}
