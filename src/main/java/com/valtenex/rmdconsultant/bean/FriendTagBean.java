package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * The tags of one friend (getFriendTagList, deleteFriendTag): friend_tag_list, one row a tag.
 */
public class FriendTagBean {

    private List<FriendTagListBean> friend_tag_list;

    public List<FriendTagListBean> getFriend_tag_list() {
        return friend_tag_list;
    }

    public void setFriend_tag_list(List<FriendTagListBean> friend_tag_list) {
        this.friend_tag_list = friend_tag_list;
    }

    /** One tag of the friend. */
    public static class FriendTagListBean {
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
