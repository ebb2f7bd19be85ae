/*
 * Carries one date string for the statistics. The value is kept as given and is never parsed or
 * checked here.
 */
package com.valtenex.rmdconsultant.bean;

/**
 * 统计数据的更新时间（getStatisticsLastDate 的 data）
 * date : 更新日期，yyyyMMdd
 */
public class UpdateTime {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
