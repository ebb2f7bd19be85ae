/*
 * Holds the hospital-wide disease distribution (data of getGeneralDiseaseMap): each ratio_list
 * entry pairs a disease name with its patient count.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 全院病种分布（getGeneralDiseaseMap 的 data）
 * ratio_list : [{"name":"病种名称","value":人数}]
 */
public class DistributionOfDiseaseBean {

    private List<RatioListBean> ratio_list;

    public List<RatioListBean> getRatio_list() {
        return ratio_list;
    }

    public static class RatioListBean {
        private String name;
        /**
         * A double although it counts patients, so it can be passed straight to chart code that
         * takes decimals.
         */
        private double value;

        public String getName() {
            return name;
        }

        public double getValue() {
            return value;
        }
    }
}
