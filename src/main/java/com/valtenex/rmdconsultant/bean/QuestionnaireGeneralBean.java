/*
 * Holds one summary of questionnaire statistics: headline counts, a list of per-questionnaire rows
 * and two lists of dated entries, each list element being one of three static nested classes.
 * Every member is a plain getter/setter pair with no checks or derived values, so whatever fills
 * the object decides what each field holds. The outer class and all three nested classes implement
 * Serializable, so the whole tree can go through Java serialization as long as the List instances
 * placed in it are serializable too.
 */
package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one is computed from the class shape; adding,
 * removing or retyping a field changes it and makes earlier serialized copies unreadable.
 */
public class QuestionnaireGeneralBean implements Serializable {

    /**
     * The first four counters are Strings while the next four are ints, so a caller doing
     * arithmetic on these must parse them and handle null or non-numeric text itself.
     */
    private String total_patient_count;
    private String repeat_total_count;
    private String repeat_patient_count;
    private String repeat_ratio;
    /**
     * The int counters default to 0 when never set, so a real 0 cannot be told apart from a value
     * that was absent.
     */
    private int standard_count;
    private int to_standard_count;
    private int to_bad_count;
    private int bad_count;
    /**
     * The three lists default to null, not empty, so check for null before iterating.
     */
    private List<QuestionnaireListBean> questionnaire_list;
    private List<IncreaseQuestionnaireBean> increase_questionnaire;
    private List<IncreasePatientBean> increase_patient;

    /**
     * Accessors are named after the snake_case fields (getTotal_patient_count), so bean property
     * names match field names; renaming a field without its accessors breaks that match for any
     * reflection-based reader.
     */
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

    public String getRepeat_ratio() {
        return repeat_ratio;
    }

    public void setRepeat_ratio(String repeat_ratio) {
        this.repeat_ratio = repeat_ratio;
    }

    public int getStandard_count() {
        return standard_count;
    }

    public void setStandard_count(int standard_count) {
        this.standard_count = standard_count;
    }

    public int getTo_standard_count() {
        return to_standard_count;
    }

    public void setTo_standard_count(int to_standard_count) {
        this.to_standard_count = to_standard_count;
    }

    public int getTo_bad_count() {
        return to_bad_count;
    }

    public void setTo_bad_count(int to_bad_count) {
        this.to_bad_count = to_bad_count;
    }

    public int getBad_count() {
        return bad_count;
    }

    public void setBad_count(int bad_count) {
        this.bad_count = bad_count;
    }

    public List<IncreaseQuestionnaireBean> getIncrease_questionnaire() {
        return increase_questionnaire;
    }

    public void setIncrease_questionnaire(List<IncreaseQuestionnaireBean> increase_questionnaire) {
        this.increase_questionnaire = increase_questionnaire;
    }

    public List<IncreasePatientBean> getIncrease_patient() {
        return increase_patient;
    }

    public void setIncrease_patient(List<IncreasePatientBean> increase_patient) {
        this.increase_patient = increase_patient;
    }

    public List<QuestionnaireListBean> getQuestionnaire_list() {
        return questionnaire_list;
    }

    public void setQuestionnaire_list(List<QuestionnaireListBean> questionnaire_list) {
        this.questionnaire_list = questionnaire_list;
    }

    /**
     * One row per questionnaire; it computes nothing, and int fields such as show_ratio and
     * has_detail accept any value with no range enforced.
     */
    public static class QuestionnaireListBean implements Serializable {

        private int questionnaire_id;
        private int questionnaire_type;
        private int questionnaire_mode;
        private String title;
        private String questionnaire_name;
        private int patient_count;
        private int total_count;
        private int show_ratio;
        private int trend_type;
        /**
         * The three ratio fields are doubles with no bounds or rounding applied; a ratio set to
         * 0.5 stays 0.5, and nothing converts it to or from a percentage.
         */
        private double standard_ratio;
        private double target_ratio;
        private double improve_ratio;
        private int has_detail;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestionnaire_name() {
            return questionnaire_name;
        }

        public void setQuestionnaire_name(String questionnaire_name) {
            this.questionnaire_name = questionnaire_name;
        }

        public int getPatient_count() {
            return patient_count;
        }

        public void setPatient_count(int patient_count) {
            this.patient_count = patient_count;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getShow_ratio() {
            return show_ratio;
        }

        public void setShow_ratio(int show_ratio) {
            this.show_ratio = show_ratio;
        }

        public int getTrend_type() {
            return trend_type;
        }

        public void setTrend_type(int trend_type) {
            this.trend_type = trend_type;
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

        public int getHas_detail() {
            return has_detail;
        }

        public void setHas_detail(int has_detail) {
            this.has_detail = has_detail;
        }
    }

    /**
     * Same four fields as IncreasePatientBean but a separate type, so a list of one cannot be
     * assigned where the other is expected even though the contents look alike.
     */
    public static class IncreaseQuestionnaireBean implements Serializable {

        private String date;
        private String name;
        /**
         * value and type default to 0, date and name to null, when unset.
         */
        private int value;
        private int type;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Mirrors IncreaseQuestionnaireBean field for field; the two are not linked, so a change to
     * one shape must be repeated in the other by hand.
     */
    public static class IncreasePatientBean implements Serializable {

        private String date;
        private String name;
        private int value;
        private int type;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
