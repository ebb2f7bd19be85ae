/*
 * Extends BaseBean with a count and a list of UserSlePregnancy entries; count is set on its own
 * and not derived from the list size, so the two can differ.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class SleReportListBean extends BaseBean{

    private int count;
    private List<UserSlePregnancy> user_sle_pregnancy_list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserSlePregnancy> getUser_sle_pregnancy_list() {
        return user_sle_pregnancy_list;
    }

    public void setUser_sle_pregnancy_list(List<UserSlePregnancy> user_sle_pregnancy_list) {
        this.user_sle_pregnancy_list = user_sle_pregnancy_list;
    }
}
