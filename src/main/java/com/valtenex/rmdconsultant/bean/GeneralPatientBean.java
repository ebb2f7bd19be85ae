/*
 * Read-only holder of the hospital-wide patient overview: two counts, two value ranges and two
 * labelled series. Every field is private and has only a getter, so other code can read these
 * values but never change them. An int left unfilled reads as 0, which cannot be told apart from a
 * real count of 0. An object or list left unfilled reads as null.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 全院概况的患者数据（getGeneralPatientData 的 data）
 * increase_count : 本月新增患者数
 * total_count : 患者总数
 * avg_age / middle_disease_course : {"value":中位数,"min":最小,"max":最大,"unit":"单位"}
 * trend_list : 每月新增人数 [{"name":"月份","value":人数}]
 * ratio_list : 性别比例 [{"name":"男/女/未知","value":人数}]
 */
public class GeneralPatientBean {

    private int increase_count;
    private int total_count;
    private ValueRangeBean avg_age;
    private ValueRangeBean middle_disease_course;
    /**
     * The months come out in the order the list holds them; nothing here sorts them.
     */
    private List<TrendListBean> trend_list;
    private List<RatioListBean> ratio_list;

    public int getIncrease_count() {
        return increase_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public ValueRangeBean getAvg_age() {
        return avg_age;
    }

    public ValueRangeBean getMiddle_disease_course() {
        return middle_disease_course;
    }

    public List<TrendListBean> getTrend_list() {
        return trend_list;
    }

    public List<RatioListBean> getRatio_list() {
        return ratio_list;
    }

    /**
     * Shared by avg_age and middle_disease_course. Value, min and max are ints and share the one
     * unit string, so no fraction can be held. For example, value 45, min 18 and max 80 carry the
     * unit only once.
     */
    public static class ValueRangeBean {
        private int value;
        private int min;
        private int max;
        private String unit;

        public int getValue() {
            return value;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public String getUnit() {
            return unit;
        }
    }

    /**
     * Has the same shape as RatioListBean but is a separate class, so a list of one type cannot be
     * passed where a list of the other is expected.
     */
    public static class TrendListBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    public static class RatioListBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
