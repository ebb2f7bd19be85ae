/*
 * Holds a doctor's profile and makes it Parcelable so it can travel between Android components.
 * The profile covers identity, place and department, authorisation and push settings, a friend
 * flag, an image path, identification data and a module visibility list. writeToParcel and the
 * Parcel constructor walk the same fixed sequence of twenty-three Strings and one int, with
 * is_friend in the seventeenth position, and CREATOR joins the two. Apart from that, the members
 * are plain getters and setters with no checks.
 */
package com.valtenex.rmdconsultant.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoctorEntity implements Parcelable {

    private String id;
    /**
     * The three auth settings are Strings, so any flag value they carry must be compared as text.
     */
    private String friend_auth;
    private String referral_auth;
    private String consultation_auth;
    private String name;
    private String place_id;
    private String place_name;
    private String sex;
    private String skill;
    private String department_name;
    /**
     * The only numeric field; it is 0 when never set and is the single value parcelled with
     * writeInt rather than writeString.
     */
    private int is_friend;
    private String head_img_path;
    private String qualifications;
    private String last_sort_id;
    /**
     * A nested object holding identification details, separate from the String fields identity and
     * identification below.
     */
    private DoctorIdentificationEntity identification_info;
    private String identity;
    private String identification;
    private String title;
    private String qmd;
    private String wx_url;
    private String mpno;
    /**
     * The four push settings are Strings parcelled in this order after qualifications.
     */
    private String add_friend_push;
    private String referral_push;
    private String consultation_push;
    private String case_reply_push;
    /**
     * The getter returns the stored reference, which is null until set.
     */
    private List<DoctorModuleShowEntity> module_show_list;

    public String getAdd_friend_push() {
        return add_friend_push;
    }

    public void setAdd_friend_push(String add_friend_push) {
        this.add_friend_push = add_friend_push;
    }

    public String getReferral_push() {
        return referral_push;
    }

    public void setReferral_push(String referral_push) {
        this.referral_push = referral_push;
    }

    public String getConsultation_push() {
        return consultation_push;
    }

    public void setConsultation_push(String consultation_push) {
        this.consultation_push = consultation_push;
    }

    public String getCase_reply_push() {
        return case_reply_push;
    }

    public void setCase_reply_push(String case_reply_push) {
        this.case_reply_push = case_reply_push;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQmd() {
        return qmd;
    }

    public void setQmd(String qmd) {
        this.qmd = qmd;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    public String getMpno() {
        return mpno;
    }

    public void setMpno(String mpno) {
        this.mpno = mpno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFriend_auth() {
        return friend_auth;
    }

    public void setFriend_auth(String friend_auth) {
        this.friend_auth = friend_auth;
    }

    public String getReferral_auth() {
        return referral_auth;
    }

    public void setReferral_auth(String referral_auth) {
        this.referral_auth = referral_auth;
    }

    public String getConsultation_auth() {
        return consultation_auth;
    }

    public void setConsultation_auth(String consultation_auth) {
        this.consultation_auth = consultation_auth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public String getHead_img_path() {
        return head_img_path;
    }

    public void setHead_img_path(String head_img_path) {
        this.head_img_path = head_img_path;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public DoctorIdentificationEntity getIdentification_info() {
        return identification_info;
    }

    public void setIdentification_info(DoctorIdentificationEntity identification_info) {
        this.identification_info = identification_info;
    }

    public List<DoctorModuleShowEntity> getModule_show_list() {
        return module_show_list;
    }

    public void setModule_show_list(List<DoctorModuleShowEntity> module_show_list) {
        this.module_show_list = module_show_list;
    }

    /**
     * The explicit no-argument constructor leaves every String null and is_friend at 0. It has to
     * be written out because declaring the Parcel constructor removes the implicit default
     * constructor.
     */
    public DoctorEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.head_img_path);
        dest.writeString(this.title);
        dest.writeString(this.skill);
        dest.writeString(this.qmd);
        dest.writeString(this.place_name);
        dest.writeString(this.department_name);
        dest.writeString(this.wx_url);
        dest.writeString(this.mpno);
        dest.writeString(this.last_sort_id);
        dest.writeString(this.friend_auth);
        dest.writeString(this.referral_auth);
        dest.writeString(this.consultation_auth);
        dest.writeString(this.place_id);
        // The one int sits between place_id and qualifications, so the reader must call readInt at
        // exactly this point or every later String would be misread.
        dest.writeInt(this.is_friend);
        dest.writeString(this.qualifications);
        dest.writeString(this.add_friend_push);
        dest.writeString(this.referral_push);
        dest.writeString(this.consultation_push);
        dest.writeString(this.case_reply_push);
        dest.writeString(this.identity);
        dest.writeString(this.identification);
    }

    /**
     * Android looks this static field up by name; createFromParcel delegates to the protected
     * Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<DoctorEntity> CREATOR = new Creator<DoctorEntity>() {
        @Override
        public DoctorEntity createFromParcel(Parcel source) {
            return new DoctorEntity(source);
        }

        @Override
        public DoctorEntity[] newArray(int size) {
            return new DoctorEntity[size];
        }
    };

    /**
     * The constructor is protected so that CREATOR, and any subclass, can rebuild an instance.
     * Each read below lines up one for one with a write in writeToParcel.
     */
    protected DoctorEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.head_img_path = in.readString();
        this.title = in.readString();
        this.skill = in.readString();
        this.qmd = in.readString();
        this.place_name = in.readString();
        this.department_name = in.readString();
        this.wx_url = in.readString();
        this.mpno = in.readString();
        this.last_sort_id = in.readString();
        this.friend_auth = in.readString();
        this.referral_auth = in.readString();
        this.consultation_auth = in.readString();
        this.place_id = in.readString();
        // This readInt matches the writeInt of is_friend; changing either side alone breaks the
        // fields that follow it.
        this.is_friend = in.readInt();
        this.qualifications = in.readString();
        this.add_friend_push = in.readString();
        this.referral_push = in.readString();
        this.consultation_push = in.readString();
        this.case_reply_push = in.readString();
        this.identity = in.readString();
        this.identification = in.readString();
    }
}
