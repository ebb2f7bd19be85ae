package com.valtenex.rmdconsultant.otherpart.entity;

import com.valtenex.rmdconsultant.bean.DoctorIdentificationEntity;
import com.valtenex.rmdconsultant.bean.DoctorModuleShowEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 医生信息
 */
public class DoctorEntity implements Serializable {
    /**
     * Changing this value makes previously serialized DoctorEntity objects fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -1216592316303280316L;

    /**
     * push
     */
    private String add_friend_push, referral_push, consultation_push, case_reply_push;

    /**
     * 性别
     */
    @SerializedName("sex")
    private String sex;

    /**
     * 注册手机号
     */
    @SerializedName("mpno")
    private String mpno;

    /**
     * The annotation fixes the JSON key, so the field can be renamed without changing what Gson
     * reads.
     */
    @SerializedName("last_sort_id")
    private String last_sort_id;

    /**
     * @param add_friend_push the add_friend_push to set
     */
    public void setAdd_friend_push(String add_friend_push) {
        // The four push fields have no @SerializedName, so Gson binds them by field name. Renaming
        // one changes the JSON key it reads.
        this.add_friend_push = add_friend_push;
    }

    /**
     * @return the add_friend_push
     */
    public String getAdd_friend_push() {
        return add_friend_push;
    }

    /**
     * @param referral_push the referral_push to set
     */
    public void setReferral_push(String referral_push) {
        this.referral_push = referral_push;
    }

    /**
     * @return the referral_push
     */
    public String getReferral_push() {
        return referral_push;
    }

    /**
     * @return the consultation_push
     */
    public String getConsultation_push() {
        return consultation_push;
    }

    /**
     * @param consultation_push the consultation_push to set
     */
    public void setConsultation_push(String consultation_push) {
        this.consultation_push = consultation_push;
    }

    /**
     * @param case_reply_push the case_reply_push to set
     */
    public void setCase_reply_push(String case_reply_push) {
        this.case_reply_push = case_reply_push;
    }

    /**
     * @return the case_reply_push
     */
    public String getCase_reply_push() {
        return case_reply_push;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @return the mpno
     */
    public String getMpno() {
        return mpno;
    }

    /**
     * @param mpno the mpno to set
     */
    public void setMpno(String mpno) {
        this.mpno = mpno;
    }

    /**
     * @return the last_sort_id
     */
    public String getLast_sort_id() {
        return last_sort_id;
    }

    /**
     * @param last_sort_id the last_sort_id to set
     */
    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    /**
     * 是否好友 1是0否
     */
    @SerializedName("is_friend")
    private int is_friend;

    /**
     * @return the is_friend
     */
    public int getIs_friend() {
        // This is an int, so a reply without "is_friend" reads as 0, the same as not a friend.
        return is_friend;
    }

    /**
     * @param is_friend the is_friend to set
     */
    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    /**
     * 会诊审核权限 1是0否
     */
    @SerializedName("consultation_auth")
    private String consultation_auth;

    /**
     * @return the consultation_auth
     */
    public String getConsultation_auth() {
        // This holds 1 or 0 like is_friend but is a String, so compare it with "1", not 1. A
        // missing key gives null, not "0".
        return consultation_auth;
    }

    /**
     * @param consultation_auth the consultation_auth to set
     */
    public void setConsultation_auth(String consultation_auth) {
        this.consultation_auth = consultation_auth;
    }

    /**
     * 用户评级 1普通用户2认证用户3大V等级用户
     */
    @SerializedName("qualifications")
    private String qualifications;

    /**
     * @return the qualifications
     */
    public String getQualifications() {
        // The levels "1", "2" and "3" arrive as strings. A missing key gives null.
        return qualifications;
    }

    /**
     * @param qualifications the qualifications to set
     */
    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 用户id
     */
    @SerializedName("id")
    private String id;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 用户姓名
     */
    @SerializedName("name")
    private String name;

    /**
     * @return the head_img_path
     */
    public String getHead_img_path() {
        return head_img_path;
    }

    /**
     * @param head_img_path the head_img_path to set
     */
    public void setHead_img_path(String head_img_path) {
        this.head_img_path = head_img_path;
    }

    /**
     * 用户头像
     */
    @SerializedName("head_img_path")
    private String head_img_path;

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 用户职称
     */
    @SerializedName("title")
    private String title;

    /**
     * @return the skill
     */
    public String getSkill() {
        return skill;
    }

    /**
     * @param skill the skill to set
     */
    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * 擅长专科
     */
    @SerializedName("skill")
    private String skill;

    /**
     * @return the qmd
     */
    public String getQmd() {
        return qmd;
    }

    /**
     * @param qmd the qmd to set
     */
    public void setQmd(String qmd) {
        this.qmd = qmd;
    }

    /**
     * 个性签名
     */
    @SerializedName("qmd")
    private String qmd;

    /**
     * @return the place_name
     */
    public String getPlace_name() {
        return place_name;
    }

    /**
     * @param place_name the place_name to set
     */
    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    /**
     * 用户医院
     */
    @SerializedName("place_name")
    private String place_name;
    /**
     * place_id
     */
    @SerializedName("place_id")
    private String place_id;

    /**
     * @return the place_id
     */
    public String getPlace_id() {
        return place_id;
    }

    /**
     * @param place_id the place_id to set
     */
    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    /**
     * @return the department_name
     */
    public String getDepartment_name() {
        return department_name;
    }

    /**
     * @param department_name the department_name to set
     */
    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    /**
     * 科室
     */
    @SerializedName("department_name")
    private String department_name;

    /**
     * @return the wx_url
     */
    public String getWx_url() {
        return wx_url;
    }

    /**
     * @param wx_url the wx_url to set
     */
    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    /**
     * 名片信息
     */
    @SerializedName("wx_url")
    private String wx_url;

    /**
     * @return the referral_auth
     */
    public int getReferral_auth() {
        // This is an int, unlike consultation_auth and friend_auth, which are Strings. A missing
        // key reads as 0.
        return referral_auth;
    }

    /**
     * @param referral_auth the referral_auth to set
     */
    public void setReferral_auth(int referral_auth) {
        this.referral_auth = referral_auth;
    }

    /**
     * 转诊权限 1是0否
     */
    @SerializedName("referral_auth")
    private int referral_auth;

    /**
     * @return the friend_auth
     */
    public String getFriend_auth() {
        // This is a String that holds "1" or "0". It is null when the key is absent.
        return friend_auth;
    }

    /**
     * @param friend_auth the friend_auth to set
     */
    public void setFriend_auth(String friend_auth) {
        this.friend_auth = friend_auth;
    }

    // 好友审核权限 1是0否
    @SerializedName("friend_auth")
    private String friend_auth;

    /**
     * @return the identity
     */
    public String getIdentity() {
        // identity, identification, identification_info and module_show_list have no annotation,
        // so their JSON keys are their field names.
        return identity;
    }

    /**
     * @param identity the identity to set
     */
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * 身份
     */
    private String identity;

    /**
     * @return the identification
     */
    public String getIdentification() {
        return identification;
    }

    /**
     * @param identification the identification to set
     */
    public void setIdentification(String identification) {
        this.identification = identification;
    }

    /**
     * 标签
     */
    private String identification;

    /**
     * @return the identification_info
     */
    public DoctorIdentificationEntity getIdentification_info() {
        // This nested object is null when the reply has no "identification_info" key.
        return identification_info;
    }

    /**
     * @param identification_info the identification_info to set
     */
    public void setIdentification_info(DoctorIdentificationEntity identification_info) {
        this.identification_info = identification_info;
    }

    /**
     * 标签信息
     */
    private DoctorIdentificationEntity identification_info;

    /**
     * @return the module_show_list
     */
    public List<DoctorModuleShowEntity> getModule_show_list() {
        // Returns the stored list itself, not a copy, so changes made by callers show up in this
        // entity. It may be null.
        return module_show_list;
    }

    /**
     * @param module_show_list the module_show_list to set
     */
    public void setModule_show_list(List<DoctorModuleShowEntity> module_show_list) {
        // Keeps the caller's list reference without copying it.
        this.module_show_list = module_show_list;
    }

    /**
     * 展示列表
     */
    private List<DoctorModuleShowEntity> module_show_list;
}
