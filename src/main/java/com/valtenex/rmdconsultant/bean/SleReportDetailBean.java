/*
 * Extends BaseBean with a list of UserSleGestation entries; the field is package-private, so
 * classes in this package can read or replace it without the accessors.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class SleReportDetailBean extends BaseBean{

    List<UserSleGestation> user_sle_gestation_list;

    public List<UserSleGestation> getUser_sle_gestation_list() {
        return user_sle_gestation_list;
    }

    public void setUser_sle_gestation_list(List<UserSleGestation> user_sle_gestation_list) {
        this.user_sle_gestation_list = user_sle_gestation_list;
    }
}
