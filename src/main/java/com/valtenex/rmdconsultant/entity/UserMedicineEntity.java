/*
 * Plain data holder for one medication entry of a user, filled from JSON by Gson, whose
 * @SerializedName keys map each snake_case key onto a field. Every value, dates and ids included,
 * is kept as a String with no parsing or checks, and the getters and setters only read and write
 * the fields. Because every field is a String, implementing Serializable lets the whole object go
 * through Java serialization.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMedicineEntity implements Serializable {
    /**
     * Fixed stream version that Java deserialization compares, so a changed field layout is only
     * rejected when this number is changed with it.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The start and end dates are the raw strings from JSON; no format or order is checked here,
     * so comparing or formatting them is left to whoever reads them.
     */
    @SerializedName("begindate")
    private String begindate;//开始
    @SerializedName("commonname")
    private String commonname;//通用名称
    /**
     * The field and its JSON key keep the underscore, while its accessors use the camel-case names
     * getDrugBatches and setDrugBatches.
     */
    @SerializedName("drug_batches")
    private String drug_batches;//批次
    @SerializedName("enddate")
    private String enddate;//截至
    @SerializedName("id")
    private String id;//ID
    @SerializedName("medicine_id")
    private String medicine_id;//药品ID
    @SerializedName("name")
    private String name;//药品名称
    /**
     * Specification, use rate and single dose each arrive as three keys (an _id, an _others value
     * and a name); they are stored side by side and nothing checks that they agree.
     */
    @SerializedName("specifications_id")
    private String specifications_id;//规格
    @SerializedName("specifications_others")
    private String specifications_others;//规格其他
    @SerializedName("specificationsname")
    private String specificationsname;//规格名称
    /**
     * takeway and takewayname form a pair with no _others key, unlike the three groups of three
     * that follow.
     */
    @SerializedName("takeway")
    private String takeway;//途径
    @SerializedName("takewayname")
    private String takewayname;//途径名称
    @SerializedName("userate_id")
    private String userate_id;//用药频率
    @SerializedName("userate_others")
    private String userate_others;//用药频率其他
    @SerializedName("useratename")
    private String useratename;//用药频率名称
    @SerializedName("userateonce_id")
    private String userateonce_id;//一次用量
    @SerializedName("userateonce_others")
    private String userateonce_others;//一次用量其他
    /**
     * Gson leaves this, like every field here, null when its key is missing from the JSON, so any
     * getter can return null.
     */
    @SerializedName("userateoncename")
    private String userateoncename;

    public String getBegindate() {
        return begindate;
    }

    public String getCommonname() {
        return commonname;
    }

    public String getDrugBatches() {
        return drug_batches;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getId() {
        return id;
    }

    public String getMedicine_id() {
        return medicine_id;
    }

    public String getName() {
        return name;
    }

    public String getSpecifications_id() {
        return specifications_id;
    }

    public String getSpecifications_others() {
        return specifications_others;
    }

    public String getSpecificationsname() {
        return specificationsname;
    }

    public String getTakeway() {
        return takeway;
    }

    public String getTakewayname() {
        return takewayname;
    }

    public String getUserate_id() {
        return userate_id;
    }

    public String getUserate_others() {
        return userate_others;
    }

    public String getUseratename() {
        return useratename;
    }

    public String getUserateonce_id() {
        return userateonce_id;
    }

    public String getUserateonce_others() {
        return userateonce_others;
    }

    public String getUserateoncename() {
        return userateoncename;
    }

    /**
     * Setters store the given reference as is, null included, so a caller can clear a value;
     * nothing is validated.
     */
    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public void setCommonname(String commonname) {
        this.commonname = commonname;
    }

    public void setDrugBatches(String drugBatches) {
        this.drug_batches = drugBatches;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMedicine_id(String medicine_id) {
        this.medicine_id = medicine_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecifications_id(String specifications_id) {
        this.specifications_id = specifications_id;
    }

    public void setSpecifications_others(String specifications_others) {
        this.specifications_others = specifications_others;
    }

    public void setSpecificationsname(String specificationsname) {
        this.specificationsname = specificationsname;
    }

    public void setTakeway(String takeway) {
        this.takeway = takeway;
    }

    public void setTakewayname(String takewayname) {
        this.takewayname = takewayname;
    }

    public void setUserate_id(String userate_id) {
        this.userate_id = userate_id;
    }

    public void setUserate_others(String userate_others) {
        this.userate_others = userate_others;
    }

    public void setUseratename(String useratename) {
        this.useratename = useratename;
    }

    public void setUserateonce_id(String userateonce_id) {
        this.userateonce_id = userateonce_id;
    }

    public void setUserateonce_others(String userateonce_others) {
        this.userateonce_others = userateonce_others;
    }

    public void setUserateoncename(String userateoncename) {
        this.userateoncename = userateoncename;
    }
}
