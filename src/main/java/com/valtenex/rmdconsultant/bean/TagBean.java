package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * All the doctor's friend tags (getDoctorAllTagList): all_tag_list, one row a tag.
 */
public class TagBean {

    private List<AllTagListBean> all_tag_list;

    public List<AllTagListBean> getAll_tag_list() {
        return all_tag_list;
    }

    public void setAll_tag_list(List<AllTagListBean> all_tag_list) {
        this.all_tag_list = all_tag_list;
    }

    /** One tag of the doctor. */
    public static class AllTagListBean {
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
