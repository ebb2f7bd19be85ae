/*
 * Holds the medication distribution detail for one drug category: the generic names in it, each of
 * which can be expanded to show its drugs (YonyaoMapDetailsBean).
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 用药分布详情：一个药品类别下的通用名列表，每个通用名可展开看其下的药品（YonyaoMapDetailsBean）。
 */
public class FenBuXiangQingBean {

    private List<CommonListBean> common_list;

    public List<CommonListBean> getCommon_list() {
        return common_list;
    }

    public static class CommonListBean {

        /**
         * Numeric id of the generic name, an int unlike most ids in these replies.
         */
        private int id;
        private String name;
        /** 该行已显示在列表中 */
        private boolean add;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }
    }
}
