/*
 * Describes one live activity: its identity, name and description, status, time windows for the
 * live and for entry, participant counts, a picture, several stream addresses, a chat room id, a
 * playback address, and nested question, share and host objects. It implements Serializable, so it
 * can pass through Java object streams, and the nested objects go along whenever they are
 * non-null. Every accessor reads or writes one field directly, with no checks or conversion.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field therefore stops previously serialized instances from deserializing.
 */
public class LiveActivityEntity implements Serializable {

    /**
     * id : 入库ID
     * name : 直播活动
     * description : 直播活动描述
     * live_status : 直播状态
     * live_begin_time : 直播开始时间
     * live_end_time : 直播结束时间
     * min_check_number：最小要求人数
     * entry_begin_time : 入场开始时间
     * entry_end_time : 入场结束时间
     * current_number : 当前直播人数
     * live_pic : 直播活动图片
     * live_play_url_rtmp : rtmp拉流地址
     * live_play_url_hls : hls拉流地址
     * live_play_url_flv : flv拉流地址
     * live_play_url_rtmp_only_audio : 只推音频：rtmp拉流地址
     * live_play_url_flv_only_audio : 只推音频：flv拉流地址
     * third_chat_room : 三方聊天室ID
     * current_display_question : 当前直播活动展示问题
     * playback_url : 回放地址
     * share_entity ： 分享实体
     * entry_show_question : 入场显示问题
     * doctor_info : 主播信息
     *
     */
    private String registration_time;
    /**
     * The int fields (id, live_status, min_check_number, current_number, entry_show_question and
     * is_registration) default to 0, so an unset value and a real 0 look the same.
     */
    private int id;
    private String name;
    private String description;
    private int live_status;
    /**
     * Times are plain Strings with no parsing, and this class checks no ordering between begin and
     * end times or between the entry window and the live window.
     */
    private String live_begin_time;
    private String live_end_time;
    private String entry_begin_time;
    private String entry_end_time;
    /**
     * min_check_number and current_number are independent ints that nothing here compares, so
     * current_number can sit below the minimum, or even be negative, if set that way.
     */
    private int min_check_number;
    private int current_number;
    private String live_pic;
    private String last_sort_id;
    /**
     * The five play addresses are set independently. Filling one does not fill the others, so a
     * reader may find hls set while flv is null.
     */
    private String live_play_url_rtmp;
    private String live_play_url_hls;
    private String live_play_url_flv;
    private String live_play_url_rtmp_only_audio;
    private String live_play_url_flv_only_audio;
    private String third_chat_room;
    /**
     * Under Java serialization, a non-null value here, in share_entity or in doctor_info is
     * written as part of this object. Each of those classes must therefore itself be Serializable,
     * or writing throws NotSerializableException.
     */
    private LiveActivityQuestionEntiry current_display_question;
    private String playback_url;
    private ShareEntity share_entity;

    /**
     * live_type and last_sort_id are Strings that the field list above leaves out, and like every
     * other object field they default to null.
     */
    private String live_type;
    /**
     * entry_show_question is an int, not a question object. It is separate from
     * current_display_question, and setting one leaves the other unchanged.
     */
    private int entry_show_question;
    private SearchDoctorEntity doctor_info;
    private int is_registration;            //是否报名该活动

    public String getRegistration_time() {
        return registration_time;
    }

    public void setRegistration_time(String registration_time) {
        this.registration_time = registration_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getLive_begin_time() {
        return live_begin_time;
    }

    public void setLive_begin_time(String live_begin_time) {
        this.live_begin_time = live_begin_time;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    public String getEntry_begin_time() {
        return entry_begin_time;
    }

    public void setEntry_begin_time(String entry_begin_time) {
        this.entry_begin_time = entry_begin_time;
    }

    public String getEntry_end_time() {
        return entry_end_time;
    }

    public void setEntry_end_time(String entry_end_time) {
        this.entry_end_time = entry_end_time;
    }

    public int getMin_check_number() {
        return min_check_number;
    }

    public void setMin_check_number(int min_check_number) {
        this.min_check_number = min_check_number;
    }

    public int getCurrent_number() {
        return current_number;
    }

    public void setCurrent_number(int current_number) {
        this.current_number = current_number;
    }

    public String getLive_pic() {
        return live_pic;
    }

    public void setLive_pic(String live_pic) {
        this.live_pic = live_pic;
    }

    public String getLive_play_url_rtmp() {
        return live_play_url_rtmp;
    }

    public void setLive_play_url_rtmp(String live_play_url_rtmp) {
        this.live_play_url_rtmp = live_play_url_rtmp;
    }

    public String getLive_play_url_hls() {
        return live_play_url_hls;
    }

    public void setLive_play_url_hls(String live_play_url_hls) {
        this.live_play_url_hls = live_play_url_hls;
    }

    public String getLive_play_url_flv() {
        return live_play_url_flv;
    }

    public void setLive_play_url_flv(String live_play_url_flv) {
        this.live_play_url_flv = live_play_url_flv;
    }

    public String getLive_play_url_rtmp_only_audio() {
        return live_play_url_rtmp_only_audio;
    }

    public void setLive_play_url_rtmp_only_audio(String live_play_url_rtmp_only_audio) {
        this.live_play_url_rtmp_only_audio = live_play_url_rtmp_only_audio;
    }

    public String getLive_play_url_flv_only_audio() {
        return live_play_url_flv_only_audio;
    }

    public void setLive_play_url_flv_only_audio(String live_play_url_flv_only_audio) {
        this.live_play_url_flv_only_audio = live_play_url_flv_only_audio;
    }

    public String getThird_chat_room() {
        return third_chat_room;
    }

    public void setThird_chat_room(String third_chat_room) {
        this.third_chat_room = third_chat_room;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public int getEntry_show_question() {
        return entry_show_question;
    }

    public void setEntry_show_question(int entry_show_question) {
        this.entry_show_question = entry_show_question;
    }

    public String getPlayback_url() {
        return playback_url;
    }

    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    public SearchDoctorEntity getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(SearchDoctorEntity doctor_info) {
        this.doctor_info = doctor_info;
    }

    /**
     * Returns the nested question object itself, so changes made through it affect this activity.
     */
    public LiveActivityQuestionEntiry getCurrent_display_question() {
        return current_display_question;
    }

    public void setCurrent_display_question(LiveActivityQuestionEntiry current_display_question) {
        this.current_display_question = current_display_question;
    }

    public ShareEntity getShare_entity() {
        return share_entity;
    }

    /**
     * Stores the given ShareEntity reference without copying it, and null is accepted.
     */
    public void setShare_entity(ShareEntity share_entity) {
        this.share_entity = share_entity;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    public int getIs_registration() {
        return is_registration;
    }

    public void setIs_registration(int is_registration) {
        this.is_registration = is_registration;
    }
}
