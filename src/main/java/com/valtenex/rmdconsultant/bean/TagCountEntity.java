package com.valtenex.rmdconsultant.bean;

/**
 * 好友标签及带这个标签的好友人数
 */
public class TagCountEntity {

    private String tag;
    private int count;

    public String getTag() {
        return tag;
    }

    public int getCount() {
        return count;
    }
}
