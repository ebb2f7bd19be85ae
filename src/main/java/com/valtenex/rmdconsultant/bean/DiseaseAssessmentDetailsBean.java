/*
 * Holds the result of a disease assessment: patient counts, several ratios, a trend code, an
 * improvement value and four lists of per-item rows. Every row type has the same shape:
 * questionnaire id, type and mode, a show id and name, and a value. The current and standard rows
 * keep all of these as Strings, the liveness rows use ints, and the improve rows use ints with a
 * double value. The outer class and each nested row class implement Serializable. No method
 * computes anything; each setter stores what it is given and each getter returns it.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评估详情
 */
public class DiseaseAssessmentDetailsBean implements Serializable {

    /**
     * The three counts are Strings rather than numbers, so callers must parse them before any
     * arithmetic, and null means the value was never set.
     */
    private String total_patient_count;
    private String repeat_total_count;
    private String repeat_patient_count;
    /**
     * The ratios are primitive doubles that default to 0.0 when never set, so an absent ratio
     * cannot be told apart from a real zero.
     */
    private double repeat_ratio;
    private double standard_ratio;
    private double target_ratio;
    private double improve_ratio;
    /**
     * An int code whose meanings are not defined in this class; it is 0 when never set.
     */
    private int trend_type;
    /**
     * A primitive double, so like the ratios it reads 0.0 when the value was never set.
     */
    private double improve_value;
    /**
     * The four lists are null until set. The getters return the stored reference, so a caller that
     * edits a returned list changes this object's data as well.
     */
    private List<DiseaseEvaluateCurrentDataBean> disease_evaluate_current_data;
    private List<DiseaseEvaluateStandardDataBean> disease_evaluate_standard_data;
    private List<DiseaseLivenessBean> disease_liveness;
    private List<DiseaseImproveDataBean> disease_improve_data;

    public String getTotal_patient_count() {
        return total_patient_count;
    }

    public void setTotal_patient_count(String total_patient_count) {
        this.total_patient_count = total_patient_count;
    }

    public String getRepeat_total_count() {
        return repeat_total_count;
    }

    public void setRepeat_total_count(String repeat_total_count) {
        this.repeat_total_count = repeat_total_count;
    }

    public String getRepeat_patient_count() {
        return repeat_patient_count;
    }

    public void setRepeat_patient_count(String repeat_patient_count) {
        this.repeat_patient_count = repeat_patient_count;
    }

    public double getRepeat_ratio() {
        return repeat_ratio;
    }

    public void setRepeat_ratio(double repeat_ratio) {
        this.repeat_ratio = repeat_ratio;
    }

    public double getStandard_ratio() {
        return standard_ratio;
    }

    public void setStandard_ratio(double standard_ratio) {
        this.standard_ratio = standard_ratio;
    }

    public double getTarget_ratio() {
        return target_ratio;
    }

    public void setTarget_ratio(double target_ratio) {
        this.target_ratio = target_ratio;
    }

    public double getImprove_ratio() {
        return improve_ratio;
    }

    public void setImprove_ratio(double improve_ratio) {
        this.improve_ratio = improve_ratio;
    }

    public int getTrend_type() {
        return trend_type;
    }

    public void setTrend_type(int trend_type) {
        this.trend_type = trend_type;
    }

    public double getImprove_value() {
        return improve_value;
    }

    public void setImprove_value(double improve_value) {
        this.improve_value = improve_value;
    }

    public List<DiseaseEvaluateCurrentDataBean> getDisease_evaluate_current_data() {
        return disease_evaluate_current_data;
    }

    public void setDisease_evaluate_current_data(List<DiseaseEvaluateCurrentDataBean> disease_evaluate_current_data) {
        this.disease_evaluate_current_data = disease_evaluate_current_data;
    }

    public List<DiseaseEvaluateStandardDataBean> getDisease_evaluate_standard_data() {
        return disease_evaluate_standard_data;
    }

    public void setDisease_evaluate_standard_data(List<DiseaseEvaluateStandardDataBean> disease_evaluate_standard_data) {
        this.disease_evaluate_standard_data = disease_evaluate_standard_data;
    }

    public List<DiseaseLivenessBean> getDisease_liveness() {
        return disease_liveness;
    }

    public void setDisease_liveness(List<DiseaseLivenessBean> disease_liveness) {
        this.disease_liveness = disease_liveness;
    }

    public List<DiseaseImproveDataBean> getDisease_improve_data() {
        return disease_improve_data;
    }

    public void setDisease_improve_data(List<DiseaseImproveDataBean> disease_improve_data) {
        this.disease_improve_data = disease_improve_data;
    }

    /**
     * Row type for the current-data list, with every field, including value, kept as a String.
     * DiseaseEvaluateStandardDataBean has exactly the same fields, but the two are separate types
     * and cannot be used in place of each other.
     */
    public static class DiseaseEvaluateCurrentDataBean implements Serializable {
        private String questionnaire_id;
        private String questionnaire_type;
        private String questionnaire_mode;
        private String show_id;
        private String show_name;
        /**
         * The value stays text, so numeric use needs parsing, and null means the value is absent.
         */
        private String value;

        public String getQuestionnaire_id() {
            return questionnaire_id;
        }

        public void setQuestionnaire_id(String questionnaire_id) {
            this.questionnaire_id = questionnaire_id;
        }

        public String getQuestionnaire_type() {
            return questionnaire_type;
        }

        public void setQuestionnaire_type(String questionnaire_type) {
            this.questionnaire_type = questionnaire_type;
        }

        public String getQuestionnaire_mode() {
            return questionnaire_mode;
        }

        public void setQuestionnaire_mode(String questionnaire_mode) {
            this.questionnaire_mode = questionnaire_mode;
        }

        public String getShow_id() {
            return show_id;
        }

        public void setShow_id(String show_id) {
            this.show_id = show_id;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Row type for the standard-data list. Its fields mirror DiseaseEvaluateCurrentDataBean one
     * for one, all as Strings.
     */
    public static class DiseaseEvaluateStandardDataBean implements Serializable {
        private String questionnaire_id;
        private String questionnaire_type;
        private String questionnaire_mode;
        private String show_id;
        private String show_name;
        private String value;

        public String getQuestionnaire_id() {
            return questionnaire_id;
        }

        public void setQuestionnaire_id(String questionnaire_id) {
            this.questionnaire_id = questionnaire_id;
        }

        public String getQuestionnaire_type() {
            return questionnaire_type;
        }

        public void setQuestionnaire_type(String questionnaire_type) {
            this.questionnaire_type = questionnaire_type;
        }

        public String getQuestionnaire_mode() {
            return questionnaire_mode;
        }

        public void setQuestionnaire_mode(String questionnaire_mode) {
            this.questionnaire_mode = questionnaire_mode;
        }

        public String getShow_id() {
            return show_id;
        }

        public void setShow_id(String show_id) {
            this.show_id = show_id;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Row type for the liveness list. The ids, type, mode, show id and value are ints and only
     * show_name is a String, unlike the two String-based row types above.
     */
    public static class DiseaseLivenessBean implements Serializable {

        /**
         * The int fields default to 0 when never set, so a 0 here may also mean that the value was
         * missing.
         */
        private int questionnaire_id;
        private int questionnaire_type;
        private int questionnaire_mode;
        private int show_id;
        private String show_name;
        /**
         * An int count-style value; a fractional figure would not fit here, unlike the double
         * value in DiseaseImproveDataBean.
         */
        private int value;

        public int getQuestionnaire_id() {
            return questionnaire_id;
        }

        public void setQuestionnaire_id(int questionnaire_id) {
            this.questionnaire_id = questionnaire_id;
        }

        public int getQuestionnaire_type() {
            return questionnaire_type;
        }

        public void setQuestionnaire_type(int questionnaire_type) {
            this.questionnaire_type = questionnaire_type;
        }

        public int getQuestionnaire_mode() {
            return questionnaire_mode;
        }

        public void setQuestionnaire_mode(int questionnaire_mode) {
            this.questionnaire_mode = questionnaire_mode;
        }

        public int getShow_id() {
            return show_id;
        }

        public void setShow_id(int show_id) {
            this.show_id = show_id;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Row type for the improvement list. Its ids are ints like the liveness rows, but value is a
     * double so it can hold fractional figures.
     */
    public static class DiseaseImproveDataBean implements Serializable {
        private int questionnaire_id;
        private int questionnaire_type;
        private int questionnaire_mode;
        private int show_id;
        private String show_name;
        /**
         * A primitive double that defaults to 0.0 when never set.
         */
        private double value;

        public int getQuestionnaire_id() {
            return questionnaire_id;
        }

        public void setQuestionnaire_id(int questionnaire_id) {
            this.questionnaire_id = questionnaire_id;
        }

        public int getQuestionnaire_type() {
            return questionnaire_type;
        }

        public void setQuestionnaire_type(int questionnaire_type) {
            this.questionnaire_type = questionnaire_type;
        }

        public int getQuestionnaire_mode() {
            return questionnaire_mode;
        }

        public void setQuestionnaire_mode(int questionnaire_mode) {
            this.questionnaire_mode = questionnaire_mode;
        }

        public int getShow_id() {
            return show_id;
        }

        public void setShow_id(int show_id) {
            this.show_id = show_id;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
