/*
 * Describes one question: id, name, unit, explanation, type and check type as Strings, a list of
 * SleGestationOption choices and a list of UserSleGestation answers, all reached through plain
 * getter/setter pairs. Nothing links the answer list to option_list, so an answer is not checked
 * against the offered options, and both lists stay null until set.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

public class SleGestationQuestion {

    private String id;
    private String question_name;
    private String question_unit;
    private String question_explain;
    private List<SleGestationOption> option_list;
    /**
     * question_type and question_check_type are Strings with no allowed values enforced here, so
     * any branching on them happens in calling code.
     */
    private String question_type;
    private String question_check_type;
    /**
     * preTitle is the only camelCase field, and its accessors follow it, so the property is named
     * preTitle rather than following the snake_case pattern of the others.
     */
    private String preTitle;

    private List<UserSleGestation> answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_name() {
        return question_name;
    }

    public void setQuestion_name(String question_name) {
        this.question_name = question_name;
    }

    public String getQuestion_unit() {
        return question_unit;
    }

    public void setQuestion_unit(String question_unit) {
        this.question_unit = question_unit;
    }

    public String getQuestion_explain() {
        return question_explain;
    }

    public void setQuestion_explain(String question_explain) {
        this.question_explain = question_explain;
    }

    public List<SleGestationOption> getOption_list() {
        return option_list;
    }

    public void setOption_list(List<SleGestationOption> option_list) {
        this.option_list = option_list;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public String getQuestion_check_type() {
        return question_check_type;
    }

    public void setQuestion_check_type(String question_check_type) {
        this.question_check_type = question_check_type;
    }

    public String getPreTitle() {
        return preTitle;
    }

    public void setPreTitle(String preTitle) {
        this.preTitle = preTitle;
    }

    public List<UserSleGestation> getAnswer() {
        return answer;
    }

    public void setAnswer(List<UserSleGestation> answer) {
        this.answer = answer;
    }
}
