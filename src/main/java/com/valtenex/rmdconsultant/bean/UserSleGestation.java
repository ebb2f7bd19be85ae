package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * One saved answer of an SLE pregnancy question: the question it answers and its content.
 */
public class UserSleGestation implements Serializable {
    private String question_id;
    private String content;

    public String getQuestion_id() {
        return question_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
