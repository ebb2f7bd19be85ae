/*
 * Holds one assessment question and its answer, along with an id and a redflag int.
 */
package com.valtenex.rmdconsultant.otherpart.entity;

import java.io.Serializable;

public class EvaluateDataEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int redflag;
    public String question;
    public String answer;

    /**
     * Question and answer start as empty strings rather than null, and id keeps its default of 0.
     */
    public EvaluateDataEntity() {
        redflag = 0;
        question = "";
        answer = "";
    }
}
