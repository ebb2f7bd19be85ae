/*
 * Plain holder for one doctor's weekly schedule: an int id, a string doctor_id, twenty-one string
 * slots covering seven days with three slots each (suffixes am, pm and mn), and a free-text
 * remark. Every getter and setter reads or writes exactly one field with no checks, so the object
 * carries whatever values a caller puts in. Unlike the picture entity, it does not implement
 * Serializable.
 */
package com.valtenex.rmdconsultant.bean;

public class DoctorSchedulingEntity {
    /**
     * This is a primitive int, so an unset record reads 0 rather than null, and a missing id
     * cannot be told apart from a real id of 0 by this field alone.
     */
    private int id;
    /**
     * This is a String while id is an int, so comparing it with numeric ids needs an explicit
     * conversion.
     */
    private String doctor_id;
    /**
     * Every day/slot field is a nullable String with no enforced format, and a slot that is never
     * set stays null, not empty.
     */
    private String monday_am;
    private String monday_pm;
    private String monday_mn;
    private String tuesday_am;
    private String tuesday_pm;
    private String tuesday_mn;
    private String wednesday_am;
    private String wednesday_pm;
    private String wednesday_mn;
    private String thursday_am;
    private String thursday_pm;
    private String thursday_mn;
    private String friday_am;
    private String friday_pm;
    private String friday_mn;
    private String saturday_am;
    private String saturday_pm;
    private String saturday_mn;
    private String sunday_am;
    private String sunday_pm;
    private String sunday_mn;
    /**
     * The remark defaults to null until set and is not tied to any slot.
     */
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    /**
     * Getters return the stored reference directly. For a schedule where only monday_am was set,
     * getMonday_pm returns null.
     */
    public String getMonday_am() {
        return monday_am;
    }

    /**
     * Setters store any value, null included, and change only their own slot.
     */
    public void setMonday_am(String monday_am) {
        this.monday_am = monday_am;
    }

    public String getMonday_pm() {
        return monday_pm;
    }

    public void setMonday_pm(String monday_pm) {
        this.monday_pm = monday_pm;
    }

    public String getMonday_mn() {
        return monday_mn;
    }

    public void setMonday_mn(String monday_mn) {
        this.monday_mn = monday_mn;
    }

    public String getTuesday_am() {
        return tuesday_am;
    }

    public void setTuesday_am(String tuesday_am) {
        this.tuesday_am = tuesday_am;
    }

    public String getTuesday_pm() {
        return tuesday_pm;
    }

    public void setTuesday_pm(String tuesday_pm) {
        this.tuesday_pm = tuesday_pm;
    }

    public String getTuesday_mn() {
        return tuesday_mn;
    }

    public void setTuesday_mn(String tuesday_mn) {
        this.tuesday_mn = tuesday_mn;
    }

    public String getWednesday_am() {
        return wednesday_am;
    }

    public void setWednesday_am(String wednesday_am) {
        this.wednesday_am = wednesday_am;
    }

    public String getWednesday_pm() {
        return wednesday_pm;
    }

    public void setWednesday_pm(String wednesday_pm) {
        this.wednesday_pm = wednesday_pm;
    }

    public String getWednesday_mn() {
        return wednesday_mn;
    }

    public void setWednesday_mn(String wednesday_mn) {
        this.wednesday_mn = wednesday_mn;
    }

    public String getThursday_am() {
        return thursday_am;
    }

    public void setThursday_am(String thursday_am) {
        this.thursday_am = thursday_am;
    }

    public String getThursday_pm() {
        return thursday_pm;
    }

    public void setThursday_pm(String thursday_pm) {
        this.thursday_pm = thursday_pm;
    }

    public String getThursday_mn() {
        return thursday_mn;
    }

    public void setThursday_mn(String thursday_mn) {
        this.thursday_mn = thursday_mn;
    }

    public String getFriday_am() {
        return friday_am;
    }

    public void setFriday_am(String friday_am) {
        this.friday_am = friday_am;
    }

    public String getFriday_pm() {
        return friday_pm;
    }

    public void setFriday_pm(String friday_pm) {
        this.friday_pm = friday_pm;
    }

    public String getFriday_mn() {
        return friday_mn;
    }

    public void setFriday_mn(String friday_mn) {
        this.friday_mn = friday_mn;
    }

    public String getSaturday_am() {
        return saturday_am;
    }

    public void setSaturday_am(String saturday_am) {
        this.saturday_am = saturday_am;
    }

    public String getSaturday_pm() {
        return saturday_pm;
    }

    public void setSaturday_pm(String saturday_pm) {
        this.saturday_pm = saturday_pm;
    }

    public String getSaturday_mn() {
        return saturday_mn;
    }

    public void setSaturday_mn(String saturday_mn) {
        this.saturday_mn = saturday_mn;
    }

    public String getSunday_am() {
        return sunday_am;
    }

    public void setSunday_am(String sunday_am) {
        this.sunday_am = sunday_am;
    }

    public String getSunday_pm() {
        return sunday_pm;
    }

    public void setSunday_pm(String sunday_pm) {
        this.sunday_pm = sunday_pm;
    }

    /**
     * sunday_mn is the last of the twenty-one slots. Each day follows the same am, pm and mn
     * pattern, so another slot means a new field plus its own getter and setter.
     */
    public String getSunday_mn() {
        return sunday_mn;
    }

    public void setSunday_mn(String sunday_mn) {
        this.sunday_mn = sunday_mn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
