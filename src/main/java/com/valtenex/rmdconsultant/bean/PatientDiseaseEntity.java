/*
 * A read-only pair; with no setters, both strings stay null unless filled from outside.
 */
package com.valtenex.rmdconsultant.bean;

/**
 * 医生患者所患的一个病种（id 与名称）
 */
public class PatientDiseaseEntity {

    private String disease_id;
    private String disease_name;

    public String getDisease_id() {
        return disease_id;
    }

    public String getDisease_name() {
        return disease_name;
    }
}
