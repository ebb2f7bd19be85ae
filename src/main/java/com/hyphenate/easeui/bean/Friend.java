/*
 * Holds a friend record as strings together with a list of FirendTag objects, and passes it
 * between Android components as a Parcelable. Friend(ChatBean) rebuilds a record from the local
 * ChatBean form. It turns numeric fields into text and splits the '$'-joined tag string back into
 * FirendTag objects. That constructor fills only the ids, name, sex, head path, remark and tags,
 * leaving the other fields null. writeToParcel and Friend(Parcel) walk the twelve strings and then
 * the tag list in one shared order.
 */
package com.hyphenate.easeui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Friend implements Parcelable {
    private String id;
    private String doctor_id;
    private String friend_doctor_id;
    private String friend_name;
    private String sex;
    private String mpno;
    private String headpath;
    private String status;
    private String remark;
    private String create_date;
    private String last_sort_id;
    private String pre_date;

    public Friend(ChatBean chatBean) {
        // String concatenation turns a null Long into the text "null", not into null.
        setDoctor_id("" + chatBean.getDoctor_id());
        setFriend_doctor_id("" + chatBean.getFriend_doctor_id());
        setFriend_name(chatBean.getFriend_name());
        setSex("" + chatBean.getSex());
        setHeadpath(chatBean.getHead_img_path());
        setRemark(chatBean.getRemark());
        // After this constructor the list is never null; it stays empty only when the ChatBean's
        // tag is null.
        friend_tag_list = new ArrayList<>();
        if (chatBean.getTag() != null) {
            // tags are separated by a literal '$'
            String[] tags = chatBean.getTag().split("\\$");
            // split drops trailing empty pieces, so "a$b$" gives ["a","b"], but "" gives one empty
            // tag; a ChatBean built from an empty tag list therefore comes back with one tag whose
            // text is "".
            for (String tag : tags) {
                FirendTag firendTag = new FirendTag();
                firendTag.setTag(tag);
                friend_tag_list.add(firendTag);
            }
        }
    }

    /**
     * Null after the no-arg constructor until setFriend_tag_list is called; ChatBean(Friend)
     * iterates it and needs it non-null.
     */
    private List<FirendTag> friend_tag_list;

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

    public String getFriend_name() {
        return friend_name;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public List<FirendTag> getFriend_tag_list() {
        return friend_tag_list;
    }

    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    public void setFriend_tag_list(List<FirendTag> friend_tag_list) {
        this.friend_tag_list = friend_tag_list;
    }

    /**
     * Leaves every field, including the tag list, null; callers fill it through the setters.
     */
    public Friend() {

    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }


    public String getPre_date() {
        return pre_date;
    }

    public void setPre_date(String pre_date) {
        this.pre_date = pre_date;
    }

    public String getMpno() {
        return mpno;
    }

    public void setMpno(String mpno) {
        this.mpno = mpno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in Friend(Parcel) field for field; a Parcel carries no
        // field names.
        dest.writeString(this.id);
        dest.writeString(this.doctor_id);
        dest.writeString(this.friend_doctor_id);
        dest.writeString(this.friend_name);
        dest.writeString(this.sex);
        dest.writeString(this.mpno);
        dest.writeString(this.headpath);
        dest.writeString(this.status);
        dest.writeString(this.remark);
        dest.writeString(this.create_date);
        dest.writeString(this.last_sort_id);
        dest.writeString(this.pre_date);
        // Each tag is written by its own writeToParcel and read back with FirendTag.CREATOR.
        dest.writeTypedList(this.friend_tag_list);
    }

    protected Friend(Parcel in) {
        this.id = in.readString();
        this.doctor_id = in.readString();
        this.friend_doctor_id = in.readString();
        this.friend_name = in.readString();
        this.sex = in.readString();
        this.mpno = in.readString();
        this.headpath = in.readString();
        this.status = in.readString();
        this.remark = in.readString();
        this.create_date = in.readString();
        this.last_sort_id = in.readString();
        this.pre_date = in.readString();
        this.friend_tag_list = in.createTypedArrayList(FirendTag.CREATOR);
    }

    /**
     * Android looks this field up by name to recreate a Friend from a Parcel.
     */
    public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel source) {
            return new Friend(source);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
}
