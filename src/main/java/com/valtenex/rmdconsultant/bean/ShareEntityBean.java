/*
 * Holds the same six share fields as ShareEntity but all stored as Strings, with a toString that
 * prints every field.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

public class ShareEntityBean implements Serializable {

    /**
     * Strings keep the exact text set, so a from_id of "007" stays "007" instead of becoming 7 as
     * an int field would.
     */
    private String from_type;
    private String from_id;
    private String to_type;
    private String share_title;
    private String share_img_url;
    private String share_url;

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getTo_type() {
        return to_type;
    }

    public void setTo_type(String to_type) {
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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes by plain concatenation, so a null field prints as
        // 'null', identical to the text "null"; with only share_title set to "Hi" the output is
        // ShareEntityBean{from_type='null', ..., share_title='Hi', ...}.
        return "ShareEntityBean{" +
                "from_type='" + from_type + '\'' +
                ", from_id='" + from_id + '\'' +
                ", to_type='" + to_type + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_img_url='" + share_img_url + '\'' +
                ", share_url='" + share_url + '\'' +
                '}';
    }
}
