package com.valtenex.rmdconsultant.bean;

/**
 * The reply of getCommunityLifeDetail: {"code", "message", "data": {"social_circles": post}}.
 */
public class CommunityLifeDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SocialCirclesEntity social_circles;

        public SocialCirclesEntity getSocial_circles() {
            return social_circles;
        }
    }
}
