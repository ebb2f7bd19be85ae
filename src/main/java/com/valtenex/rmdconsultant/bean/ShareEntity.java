/*
 * Holds share parameters: source type and id, target type, and a title, image URL and page URL,
 * each behind a plain getter/setter pair.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    /**
     * The type and id fields are ints defaulting to 0, whereas ShareEntityBean holds the same
     * names as Strings; moving values between the two needs explicit parsing or String.valueOf.
     */
    private int from_type;
    private int from_id;
    private int to_type;
    private String share_title;
    private String share_img_url;
    private String share_url;

    public int getFrom_type() {
        return from_type;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    public int getFrom_id() {
        return from_id;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public int getTo_type() {
        return to_type;
    }

    public void setTo_type(int to_type) {
        this.to_type = to_type;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
