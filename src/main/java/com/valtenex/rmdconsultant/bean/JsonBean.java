package com.valtenex.rmdconsultant.bean;

/**
 * The case parameters a web page hands to the app; cnc.parent_id names the patient.
 */
public class JsonBean {
    private CncBean cnc;

    public CncBean getCnc() {
        return cnc;
    }

    public static class CncBean {
        private String parent_id;

        public String getParent_id() {
            return parent_id;
        }
    }
}
