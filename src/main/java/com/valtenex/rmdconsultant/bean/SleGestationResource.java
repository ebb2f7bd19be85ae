package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * One class of SLE pregnancy questions: its type (the part it belongs to, as text), its name and
 * its questions.
 */
public class SleGestationResource {
    private String type;
    private String class_name;
    private List<SleGestationQuestion> question_list;

    public String getType() {
        return type;
    }

    public String getClass_name() {
        return class_name;
    }

    public List<SleGestationQuestion> getQuestion_list() {
        return question_list;
    }
}
