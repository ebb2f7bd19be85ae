/*
 * Carries a list of UserSleGestationRecord entries under user_sle_gestation_record_list, on top of
 * whatever BaseBean provides. The list field has package access and is null until set.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 会员妊娠记录
 */

public class UserSleStopRenShenList extends BaseBean{
     List<UserSleGestationRecord> user_sle_gestation_record_list;

    public List<UserSleGestationRecord> getUser_sle_gestation_record_list() {
        return user_sle_gestation_record_list;
    }

    public void setUser_sle_gestation_record_list(List<UserSleGestationRecord> user_sle_gestation_record_list) {
        this.user_sle_gestation_record_list = user_sle_gestation_record_list;
    }
}
