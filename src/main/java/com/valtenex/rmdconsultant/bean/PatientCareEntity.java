package com.valtenex.rmdconsultant.bean;

/**
 * One tag of the doctor's patient-care list (the app only carries the list).
 */
public class PatientCareEntity {
}
