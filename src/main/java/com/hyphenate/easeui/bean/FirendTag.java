/*
 * One tag attached to a friend, kept as five strings so it can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the
 * same fixed order. CREATOR rebuilds the tag and is also used by Friend to read its tag list.
 */
package com.hyphenate.easeui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FirendTag implements Parcelable {
    private String id;
    private String doctor_id;
    private String friend_doctor_id;
    private String tag;
    private String last_sort_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getFriend_doctor_id() {
        return friend_doctor_id;
    }

    public void setFriend_doctor_id(String friend_doctor_id) {
        this.friend_doctor_id = friend_doctor_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values without names, so this write order must match the reads in
        // FirendTag(Parcel); swapping two lines would move values between fields.
        dest.writeString(this.id);
        dest.writeString(this.doctor_id);
        dest.writeString(this.friend_doctor_id);
        dest.writeString(this.tag);
        dest.writeString(this.last_sort_id);
    }

    public FirendTag() {
    }

    /**
     * Reads the five strings back in the same order writeToParcel wrote them.
     */
    protected FirendTag(Parcel in) {
        this.id = in.readString();
        this.doctor_id = in.readString();
        this.friend_doctor_id = in.readString();
        this.tag = in.readString();
        this.last_sort_id = in.readString();
    }

    /**
     * Android looks this field up by name to recreate instances; Friend passes it to
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<FirendTag> CREATOR = new Parcelable.Creator<FirendTag>() {
        @Override
        public FirendTag createFromParcel(Parcel source) {
            return new FirendTag(source);
        }

        @Override
        public FirendTag[] newArray(int size) {
            return new FirendTag[size];
        }
    };
}
