/*
 * Describes one check-item result for a patient. The measured value, range bounds, unit, category,
 * sex, mode, abnormal flag and date are all kept as strings. Two boolean flags cover the back
 * button and the trend chart. It has no logic beyond getters and setters, and unlike the
 * statistics beans it is not Serializable.
 */
package com.valtenex.rmdconsultant.bean;

/**
 * desc   : 检查项目实体类
 */
public class CheckNormBean {


    /**
     * patient_id : 病例id
     * norm_id : 检查项目id
     * norm_name : 检查项目名称
     * value : 检查结果
     * maxvalue : 最大值
     * minvalue : 最小值
     * unit : 单位
     * category_id : 分类id
     * category_name : 分类名称
     * sex : 性别
     * mode : 检查方式
     * has_abnormal : 是否异常
     * check_date : 检查日期
     * is_need_last : 是否有返回按钮
     * is_show_trend :是否显示趋势图
     */

    private String patient_id;
    private String norm_id;
    private String norm_name;
    /**
     * value, maxvalue and minvalue are text, so any range check must parse them first. Nothing
     * here compares them.
     */
    private String value;
    private String maxvalue;
    private String minvalue;
    private String unit;
    private String category_id;
    private String category_name;
    private String sex;
    private String mode;
    /**
     * has_abnormal is text, not a boolean, so callers compare its string value.
     */
    private String has_abnormal;
    private String check_date;
    /**
     * Both booleans default to false when never set.
     */
    private boolean is_need_last;
    private boolean is_show_trend;

    /**
     * This accessor is named exactly like the field and has no get-prefixed twin.
     */
    public boolean is_show_trend() {
        return is_show_trend;
    }

    public void setIs_show_trend(boolean is_show_trend) {
        this.is_show_trend = is_show_trend;
    }

    /**
     * is_need_last() and getIs_need_last() return the same field, so either name reads the same
     * value.
     */
    public boolean is_need_last() {
        return is_need_last;
    }

    public boolean getIs_need_last() {
        return is_need_last;
    }

    /**
     * This single setter updates what both getters return.
     */
    public void setIs_need_last(boolean is_need_last) {
        this.is_need_last = is_need_last;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getNorm_id() {
        return norm_id;
    }

    public void setNorm_id(String norm_id) {
        this.norm_id = norm_id;
    }

    public String getNorm_name() {
        return norm_name;
    }

    public void setNorm_name(String norm_name) {
        this.norm_name = norm_name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(String maxvalue) {
        this.maxvalue = maxvalue;
    }

    public String getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(String minvalue) {
        this.minvalue = minvalue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getHas_abnormal() {
        return has_abnormal;
    }

    public void setHas_abnormal(String has_abnormal) {
        this.has_abnormal = has_abnormal;
    }

    /**
     * check_date is stored as given, with no parsing or format check.
     */
    public String getCheck_date() {
        return check_date;
    }

    public void setCheck_date(String check_date) {
        this.check_date = check_date;
    }
}
