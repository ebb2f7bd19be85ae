/*
 * Holds one list of LiveActivityEntity objects, null until set. The getter returns the stored list
 * itself, not a copy.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class LiveActivityBean {

    private List<LiveActivityEntity> live_activity_list;

    public List<LiveActivityEntity> getLive_activity_list() {
        return live_activity_list;
    }

    public void setLive_activity_list(List<LiveActivityEntity> live_activity_list) {
        this.live_activity_list = live_activity_list;
    }

}
