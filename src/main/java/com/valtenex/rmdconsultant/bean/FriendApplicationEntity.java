/*
 * Carries one friend application between two doctors as fifteen strings: sender and receiver ids,
 * names, head pictures and sex, plus remark, dates, status, refusal text and a sort marker. It
 * implements Android's Parcelable so an instance can be passed in Intents or Bundles.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an object through the
 * protected Parcel constructor, which reads them back in that same order. The write and read
 * sequences are the one contract here and must change together.
 */
package com.valtenex.rmdconsultant.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendApplicationEntity implements Parcelable {

    private String id;
    private String from_id;
    private String from_doctor_name;
    private String from_doctor_headpic;
    private String from_doctor_sex;
    private String to_doctor_sex;
    private String to_id;
    private String to_doctor_name;
    private String to_doctor_headpic;
    private String add_remark;
    private String add_date;
    private String status;
    private String manage_date;
    private String refuse_content;
    private String last_sort_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_doctor_name() {
        return from_doctor_name;
    }

    public void setFrom_doctor_name(String from_doctor_name) {
        this.from_doctor_name = from_doctor_name;
    }

    public String getFrom_doctor_headpic() {
        return from_doctor_headpic;
    }

    public void setFrom_doctor_headpic(String from_doctor_headpic) {
        this.from_doctor_headpic = from_doctor_headpic;
    }

    public String getFrom_doctor_sex() {
        return from_doctor_sex;
    }

    public void setFrom_doctor_sex(String from_doctor_sex) {
        this.from_doctor_sex = from_doctor_sex;
    }

    public String getTo_doctor_sex() {
        return to_doctor_sex;
    }

    public void setTo_doctor_sex(String to_doctor_sex) {
        this.to_doctor_sex = to_doctor_sex;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getTo_doctor_name() {
        return to_doctor_name;
    }

    public void setTo_doctor_name(String to_doctor_name) {
        this.to_doctor_name = to_doctor_name;
    }

    public String getTo_doctor_headpic() {
        return to_doctor_headpic;
    }

    public void setTo_doctor_headpic(String to_doctor_headpic) {
        this.to_doctor_headpic = to_doctor_headpic;
    }

    public String getAdd_remark() {
        return add_remark;
    }

    public void setAdd_remark(String add_remark) {
        this.add_remark = add_remark;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getManage_date() {
        return manage_date;
    }

    public void setManage_date(String manage_date) {
        this.manage_date = manage_date;
    }

    public String getRefuse_content() {
        return refuse_content;
    }

    public void setRefuse_content(String refuse_content) {
        this.refuse_content = refuse_content;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.from_id);
        dest.writeString(this.from_doctor_name);
        dest.writeString(this.from_doctor_headpic);
        dest.writeString(this.from_doctor_sex);
        // to_doctor_sex is written sixth, between from_doctor_sex and to_id, so it breaks the
        // from/to grouping; the reader must keep this exact position.
        dest.writeString(this.to_doctor_sex);
        dest.writeString(this.to_id);
        dest.writeString(this.to_doctor_name);
        dest.writeString(this.to_doctor_headpic);
        dest.writeString(this.add_remark);
        dest.writeString(this.add_date);
        dest.writeString(this.status);
        dest.writeString(this.manage_date);
        dest.writeString(this.refuse_content);
        dest.writeString(this.last_sort_id);
    }

    /**
     * Public no-arg constructor for building an instance through the setters; all fields start
     * null.
     */
    public FriendApplicationEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The parcel stores no names,
     * so any mismatch shifts values silently. For example, if a new field were written right after
     * status but not read here, manage_date would receive that new value and each later field
     * would take its neighbour's.
     */
    protected FriendApplicationEntity(Parcel in) {
        this.id = in.readString();
        this.from_id = in.readString();
        this.from_doctor_name = in.readString();
        this.from_doctor_headpic = in.readString();
        this.from_doctor_sex = in.readString();
        this.to_doctor_sex = in.readString();
        this.to_id = in.readString();
        this.to_doctor_name = in.readString();
        this.to_doctor_headpic = in.readString();
        this.add_remark = in.readString();
        this.add_date = in.readString();
        this.status = in.readString();
        this.manage_date = in.readString();
        this.refuse_content = in.readString();
        this.last_sort_id = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling, so its name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<FriendApplicationEntity> CREATOR = new Parcelable.Creator<FriendApplicationEntity>() {
        @Override
        public FriendApplicationEntity createFromParcel(Parcel source) {
            return new FriendApplicationEntity(source);
        }

        @Override
        public FriendApplicationEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new FriendApplicationEntity[size];
        }
    };
}
