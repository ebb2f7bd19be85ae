/*
 * Read-only holder of the lab-test overview: two totals plus two monthly series that share one
 * point type. A missing total reads as 0 and a missing series as null. With no setters, these
 * values cannot be changed through the class.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 检验检查概况（getCheckNormGeneral 的 data）
 * total_patient : 做过检查的患者数
 * total_norm_count : 检查例数
 * increase_patient / increase_check_norm : 每月新增 [{"name":"月份","value":数量}]
 */
public class LaboratoryInspectionBean {

    private int total_patient;
    private int total_norm_count;
    private List<IncreaseBean> increase_patient;
    private List<IncreaseBean> increase_check_norm;

    public int getTotal_patient() {
        return total_patient;
    }

    public int getTotal_norm_count() {
        return total_norm_count;
    }

    public List<IncreaseBean> getIncrease_patient() {
        return increase_patient;
    }

    public List<IncreaseBean> getIncrease_check_norm() {
        return increase_check_norm;
    }

    /**
     * Serves both increase_patient and increase_check_norm, so one drawing routine can handle
     * either series.
     */
    public static class IncreaseBean {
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
