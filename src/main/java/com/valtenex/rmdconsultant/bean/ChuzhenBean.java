package com.valtenex.rmdconsultant.bean;

/**
 * The doctor's weekly visiting schedule, as the server sends it.
 */
public class ChuzhenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DoctorSchedulingEntity doctor_scheduling;

        public DoctorSchedulingEntity getDoctor_scheduling() {
            return doctor_scheduling;
        }
    }
}
