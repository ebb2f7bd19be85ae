/*
 * Extends BaseBean with a single list of UserSleGestationPerfect entries, exposed through one
 * getter/setter pair and null until set.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class SleRenShenProcess extends BaseBean{

    private List<UserSleGestationPerfect> user_sle_gestation_perfect;

    public List<UserSleGestationPerfect> getUser_sle_gestation_perfect() {
        return user_sle_gestation_perfect;
    }

    public void setUser_sle_gestation_perfect(List<UserSleGestationPerfect> user_sle_gestation_perfect) {
        this.user_sle_gestation_perfect = user_sle_gestation_perfect;
    }
}
