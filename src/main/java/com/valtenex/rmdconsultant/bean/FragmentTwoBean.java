/*
 * Holds the treatment plan statistics: for each plan its name, share, adverse reactions and
 * patient count.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 治疗方案统计：每个方案的名称、占比、不良反应和患者人数
 */
public class FragmentTwoBean {

    private List<PlanListBean> plan_list;

    public List<PlanListBean> getPlan_list() {
        return plan_list;
    }

    public static class PlanListBean {

        private String name;
        /**
         * The share comes as a string and is shown as sent.
         */
        private String ratio;
        private String adr;
        /**
         * The only numeric field of a plan, an int.
         */
        private int patient_count;

        public String getName() {
            return name;
        }

        public String getRatio() {
            return ratio;
        }

        public String getAdr() {
            return adr;
        }

        public int getPatient_count() {
            return patient_count;
        }
    }
}
