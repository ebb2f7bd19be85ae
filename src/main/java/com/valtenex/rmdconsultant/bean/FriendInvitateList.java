/*
 * Wraps one list of FriendApplicationEntity objects. The list stays null until the setter is
 * called, and the getter returns that same reference.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class FriendInvitateList {
    private List<FriendApplicationEntity> friend_application_list;

    public List<FriendApplicationEntity> getFriend_application_list() {
        return friend_application_list;
    }

    public void setFriend_application_list(List<FriendApplicationEntity> friend_application_list) {
        this.friend_application_list = friend_application_list;
    }
}
