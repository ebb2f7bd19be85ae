package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * How complete one part (type 1 basic information, 2 SLE history, 3 pregnancy history) of a
 * patient's SLE pregnancy record is, class by class.
 */
public class UserSleGestationPerfect {
    private int type;
    private List<SleGestationClassPerfect> sle_gestation_class_list;

    public int getType() {
        return type;
    }

    public List<SleGestationClassPerfect> getSle_gestation_class_list() {
        return sle_gestation_class_list;
    }
}
