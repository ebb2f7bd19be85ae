/*
 * Plain holder for a reply text with a date, a start time and an end time, all strings, plus a
 * checked flag; unlike its neighbours it has no Gson annotations and is not Serializable.
 */
package com.valtenex.rmdconsultant.entity;

public class TempReply {
    private String reply;
    private String date;
    private String startTime;
    private String endTime;
    /**
     * False until setIsChecked is called; read back through isChecked.
     */
    private boolean isChecked;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return this.isChecked;
    }
}
