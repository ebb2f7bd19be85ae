/*
 * Holds one selectable contact entry and lets Android pass it between components as a Parcelable.
 * CREATOR rebuilds instances through the Parcel constructor, which reads values in the order
 * writeToParcel writes them: villageName, firstLetter, imageHead, the isSelect byte, then id.
 * getFirstLetter fills in the initial letter from villageName on demand when none was supplied,
 * and keeps it in the field.
 */
package com.valtenex.rmdconsultant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.easeui.utils.EaseCommonUtils;

public class ContectInformation implements Parcelable {
    /**
     * Android finds this static field by name when unparcelling; newArray only allocates a typed
     * array whose slots are all null.
     */
    public static final Creator<ContectInformation> CREATOR = new Creator<ContectInformation>() {
        @Override
        public ContectInformation createFromParcel(Parcel source) {
            return new ContectInformation(source);
        }

        @Override
        public ContectInformation[] newArray(int size) {
            return new ContectInformation[size];
        }
    };
    /**
     * 村名
     */
    private String villageName;
    /**
     * 漢字對應的第一个字母
     */
    private String firstLetter;
    /**
     * 頭像
     */
    private String imageHead;
    /**
     * 男或女
     */
    private String sex;
    /**
     * 是否被選中
     */
    private boolean isSelect;
    /**
     * id
     */
    private String id;

    /**
     * The parameter order differs from the field order: isSelect and id come before sex, so
     * callers must pass arguments in this sequence.
     */
    public ContectInformation(String villageName, String firstLetter, String imageHead, boolean isSelect, String id, String sex) {
        this.villageName = villageName;
        this.firstLetter = firstLetter;
        this.imageHead = imageHead;
        this.isSelect = isSelect;
        this.id = id;
        this.sex=sex;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getImageHead() {
        return imageHead;
    }

    public void setImageHead(String imageHead) {
        this.imageHead = imageHead;
    }

    /**
     * Leaves imageHead and sex null and isSelect false; firstLetter may be passed as null, in
     * which case getFirstLetter derives it later.
     */
    public ContectInformation(String villageName, String firstLetter, String id) {
        this.villageName = villageName;
        this.firstLetter = firstLetter;
        this.id = id;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getFirstLetter() {
        // The first call with a null letter computes it from villageName and stores it, so later
        // calls return the cached value even if setVillageName changes the name afterwards.
        if (firstLetter == null) {
            firstLetter = EaseCommonUtils.setUserInitialLetter(villageName, null);
        }
        return firstLetter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.villageName);
        dest.writeString(this.firstLetter);
        dest.writeString(this.imageHead);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel; moving one shifts
     * every later field onto the wrong value.
     */
    public ContectInformation(Parcel in) {
        this.villageName = in.readString();
        this.firstLetter = in.readString();
        this.imageHead = in.readString();
        this.isSelect = in.readByte() != 0;
        this.id = in.readString();
    }
}
