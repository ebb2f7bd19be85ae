package com.valtenex.rmdconsultant.bean;

/**
 * One entry of a chat list row: a name and the address of its picture.
 */
public class GroupChatBean {

    private String name;
    private String imageurl;

    public GroupChatBean(String name, String imageurl) {
        this.name = name;
        this.imageurl = imageurl;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }
}
