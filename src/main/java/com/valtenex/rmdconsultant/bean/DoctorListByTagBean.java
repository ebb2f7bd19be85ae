/*
 * Holds the friend doctors for one tag as a list of DoctorFriendSimpleEntity, plus total_count
 * kept as a String that must be parsed before numeric use. Both fields stay null until set.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 根据标签划分的医生列表
 */
public class DoctorListByTagBean {

    private String total_count;
    private List<DoctorFriendSimpleEntity> friend_list;

    public List<DoctorFriendSimpleEntity> getFriend_list() {
        return friend_list;
    }

    public void setFriend_list(List<DoctorFriendSimpleEntity> friend_list) {
        this.friend_list = friend_list;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

}
