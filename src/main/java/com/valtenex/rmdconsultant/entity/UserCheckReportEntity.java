/*
 * One check report as read by Gson: id, check date, modify time, a list of picture entities and a
 * list of UserCheckReportDetailEntity indicator lines, plus the hasdetail and piccount ints. These
 * counts come from the JSON on their own, and nothing here keeps piccount in step with the size of
 * the picture list.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 检查报告实体
 */
public class UserCheckReportEntity implements Serializable {

    private static final long serialVersionUID = 436622727505841800L;
    @SerializedName("id")
    private String id;
    @SerializedName("usercheckreportpiclist")
    private ArrayList<UserCheckReportPicEntity> usercheckreportpiclist;
    @SerializedName("usercheckreportdetaillist")
    private ArrayList<UserCheckReportDetailEntity> usercheckreportdetaillist;
    /**
     * checkdate and modify_datetime are kept as unparsed strings.
     */
    @SerializedName("checkdate")
    private String checkdate;
    /**
     * hasdetail and piccount read 0 when absent, and the detail and picture lists may still be
     * null whatever these values say.
     */
    @SerializedName("hasdetail")
    private int hasdetail;
    @SerializedName("piccount")
    private int piccount;
    @SerializedName("modify_datetime")
    private String modify_datetime;

    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<UserCheckReportPicEntity> getUsercheckreportpiclist() {
        return usercheckreportpiclist;
    }

    /**
     * Stores the given list by reference, so later changes to it show through the getter.
     */
    public void setUsercheckreportpiclist(
            ArrayList<UserCheckReportPicEntity> usercheckreportpiclist) {
        this.usercheckreportpiclist = usercheckreportpiclist;
    }

    public ArrayList<UserCheckReportDetailEntity> getUsercheckreportdetaillist() {
        return usercheckreportdetaillist;
    }

    public void setUsercheckreportdetaillist(
            ArrayList<UserCheckReportDetailEntity> usercheckreportdetaillist) {
        this.usercheckreportdetaillist = usercheckreportdetaillist;
    }

    public int getHasdetail() {
        return hasdetail;
    }

    public void setHasdetail(int hasdetail) {
        this.hasdetail = hasdetail;
    }

    public int getPiccount() {
        return piccount;
    }

    public void setPiccount(int piccount) {
        this.piccount = piccount;
    }

    public String getModify_datetime() {
        return modify_datetime;
    }

    public void setModify_datetime(String modify_datetime) {
        this.modify_datetime = modify_datetime;
    }
}
