package com.hyphenate.easeui.bean;

import java.util.List;

/**
 * One page of the friend list from the server: the friends changed since the dates sent, and the
 * pre_src_date to send with the request for the next page.
 */
public class FriendList {
    private List<Friend> friend_list;
    private String pre_src_date;

    public List<Friend> getFriend_list() {
        return friend_list;
    }

    public void setFriend_list(List<Friend> friend_list) {
        this.friend_list = friend_list;
    }

    public String getPre_src_date() {
        return pre_src_date;
    }

    public void setPre_src_date(String pre_src_date) {
        this.pre_src_date = pre_src_date;
    }
}
