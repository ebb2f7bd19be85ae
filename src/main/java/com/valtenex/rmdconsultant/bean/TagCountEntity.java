/*
 * Read-only row for one friend tag: the tag text, its friend count as an int, and last_sort_id
 * kept as a string.
 */
package com.valtenex.rmdconsultant.bean;

/**
 * 好友标签及带这个标签的好友人数
 */
public class TagCountEntity {

    private String tag;
    private int count;
    private String last_sort_id;

    public String getTag() {
        return tag;
    }

    public int getCount() {
        return count;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }
}
