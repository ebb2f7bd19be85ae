/*
 * Holds the parsed reply of the community post list. Posts are reached through
 * getData().getSocial_circles(), and either step can return null, since nothing in this class
 * assigns a field.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * The reply of getCommunityLifeList: {"code", "message", "data": {"social_circles": [posts]}}.
 */
public class SocialCirclesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SocialCirclesEntity> social_circles;

        public List<SocialCirclesEntity> getSocial_circles() {
            return social_circles;
        }
    }
}
