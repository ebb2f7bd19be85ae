package com.valtenex.rmdconsultant.bean;

/**
 * One entry of the home tab's menu grid: its number, label and icon, and its remind status (0 is
 * the default, 1 marks unread or new content).
 */
public class MenuItemBean {

    private int id;
    private String name;
    private int icon;
    private int status;

    public MenuItemBean(int id, String name, int icon, int status) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
