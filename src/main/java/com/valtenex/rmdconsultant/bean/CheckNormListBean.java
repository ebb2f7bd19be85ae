/*
 * Holds the reply of getLivePatientLastCheckNormList: a string code and message, and under data
 * the patient's latest check results as CheckNormBean entries.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * 患者最新检测结果（getLivePatientLastCheckNormList 的回复）
 * data : {"check_norm_list":[CheckNormBean...]}
 */
public class CheckNormListBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no check_norm_list key, so callers test it before use.
         */
        private List<CheckNormBean> check_norm_list;

        public List<CheckNormBean> getCheck_norm_list() {
            return check_norm_list;
        }
    }
}
