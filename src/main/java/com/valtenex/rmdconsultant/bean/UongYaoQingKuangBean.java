package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * The medication statistics of the doctor's patients for one disease: each medicine with its share.
 */
public class UongYaoQingKuangBean {
    private List<RatioListBean> ratio_list;

    public List<RatioListBean> getRatio_list() {
        return ratio_list;
    }

    public static class RatioListBean {
        private String name;
        private double value;

        public String getName() {
            return name;
        }

        public double getValue() {
            return value;
        }
    }
}
