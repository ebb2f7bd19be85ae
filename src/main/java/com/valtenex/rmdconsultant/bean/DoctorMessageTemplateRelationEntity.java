package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * One entry of the message-template menu: the name shown, the template group it opens (third_id,
 * third_type) and whether it is the selected one (selected_status 1).
 */
public class DoctorMessageTemplateRelationEntity implements Serializable {
    private String show_name;
    private int third_id;
    private int third_type;
    private int selected_status;

    public String getShow_name() {
        return show_name;
    }

    public int getThird_id() {
        return third_id;
    }

    public int getThird_type() {
        return third_type;
    }

    public int getSelected_status() {
        return selected_status;
    }

    public void setSelected_status(int selected_status) {
        this.selected_status = selected_status;
    }
}
