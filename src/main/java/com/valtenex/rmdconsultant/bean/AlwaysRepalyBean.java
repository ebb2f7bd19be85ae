/*
 * A selectable option with an id, title, content text, a sort marker and a selected flag. It is
 * Serializable, so whole instances can go through Java serialization.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

public class AlwaysRepalyBean implements Serializable {
    private String id;//选项id
    private String title;//选项名称
    private String contect;//选项内容
    private String last_sort_id;
    private boolean isSelectd=false;//是否选中

    /**
     * The short constructor sets only id and content. Title and last_sort_id stay null, and the
     * selected flag stays false.
     */
    public AlwaysRepalyBean(String id, String contect) {
        this.id = id;
        this.contect = contect;
    }

    /**
     * The full constructor sets every field, including the initial selected state.
     */
    public AlwaysRepalyBean(String id, String title, String contect, String last_sort_id,boolean isSelectd) {
        this.id = id;
        this.title = title;
        this.contect = contect;
        this.last_sort_id = last_sort_id;
        this.isSelectd=isSelectd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public void setLast_sort_id(String last_sort_id) {
        this.last_sort_id = last_sort_id;
    }

    /**
     * Selection lives on the object itself, so every holder of the same instance sees the change.
     */
    public boolean isSelectd() {
        return isSelectd;
    }

    public void setSelectd(boolean selectd) {
        isSelectd = selectd;
    }

    public String getContect() {
        return contect;
    }

    public void setContect(String contect) {
        this.contect = contect;
    }
}
