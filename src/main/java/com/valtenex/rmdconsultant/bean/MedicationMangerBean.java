package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * The doctor's medication overview: how many patients in all, and two series for the chart (new
 * medicine records and new patients), each point a name (the label) and a whole value.
 */
public class MedicationMangerBean {
    private int total_patient_count;
    private List<Point> increase_medicine;
    private List<Point> increase_patient;

    public int getTotal_patient_count() {
        return total_patient_count;
    }

    public List<Point> getIncrease_medicine() {
        return increase_medicine;
    }

    public List<Point> getIncrease_patient() {
        return increase_patient;
    }

    /** One point of a series. */
    public static class Point {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
