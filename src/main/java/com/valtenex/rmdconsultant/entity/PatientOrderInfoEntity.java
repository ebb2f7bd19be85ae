/*
 * Flat Gson model of one patient order: patient identity and avatar, service text, order status
 * and creation time, and a service effect type with start and end times. All fields are private
 * with plain getters and setters, and nothing checks or converts the values.
 */
package com.valtenex.rmdconsultant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 患者订单详情
 */
public class PatientOrderInfoEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -9197891262225741096L;
    /**
     * The order's own id; patient_id below identifies the patient.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("patient_name")
    private String patient_name;
    @SerializedName("patient_id")
    private String patient_id;
    /**
     * Sex and status codes are ints that become 0 when their keys are absent; their meanings are
     * not defined in this class.
     */
    @SerializedName("patient_sex")
    private int patient_sex;
    @SerializedName("patient_headimg")
    private String patient_headimg;
    @SerializedName("service_detail")
    private String service_detail;
    @SerializedName("order_status")
    private int order_status;
    /**
     * Times stay as the raw strings from the JSON; no parsing or format check happens here.
     */
    @SerializedName("order_create_time")
    private String order_create_time;
    /**
     * Raw int with no range check.
     */
    @SerializedName("service_effect_type")
    private int service_effect_type;
    /**
     * Start and end are independent strings; nothing ensures that start precedes end or that
     * either is present.
     */
    @SerializedName("service_time_start")
    private String service_time_start;
    @SerializedName("service_time_end")
    private String service_time_end;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getPatient_headimg() {
        return patient_headimg;
    }

    public void setPatient_headimg(String patient_headimg) {
        this.patient_headimg = patient_headimg;
    }

    public String getService_detail() {
        return service_detail;
    }

    public void setService_detail(String service_detail) {
        this.service_detail = service_detail;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    public int getPatient_sex() {
        return patient_sex;
    }

    public void setPatient_sex(int patient_sex) {
        this.patient_sex = patient_sex;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public int getService_effect_type() {
        return service_effect_type;
    }

    public void setService_effect_type(int service_effect_type) {
        this.service_effect_type = service_effect_type;
    }

    public String getService_time_start() {
        return service_time_start;
    }

    public void setService_time_start(String service_time_start) {
        this.service_time_start = service_time_start;
    }

    public String getService_time_end() {
        return service_time_end;
    }

    public void setService_time_end(String service_time_end) {
        this.service_time_end = service_time_end;
    }

}
