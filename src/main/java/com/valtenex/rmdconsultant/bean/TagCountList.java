/*
 * Wraps a list of TagCountEntity under the key tag_count_list. The getter returns the stored list
 * as is, which is null until set.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class TagCountList {

    private List<TagCountEntity> tag_count_list;

    public List<TagCountEntity> getTag_count_list() {
        return tag_count_list;
    }

    public void setTag_count_list(List<TagCountEntity> tag_count_list) {
        this.tag_count_list = tag_count_list;
    }
}
