package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * A page of the doctor's mass-message history: the total count and this page's records.
 */
public class DoctorMassHistoryRecordListBean {
    private int total_count;
    private List<DoctorMassHistoryRecordEntity> history_record;

    public int getTotal_count() {
        return total_count;
    }

    public List<DoctorMassHistoryRecordEntity> getHistory_record() {
        return history_record;
    }

    /** One message sent to many patients: its text, when (yyyyMMddHHmmss), to how many, and its paging key. */
    public static class DoctorMassHistoryRecordEntity {
        private String send_content;
        private String send_time;
        private String send_number;
        private String last_sort_id;

        public String getSend_content() {
            return send_content;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getSend_number() {
            return send_number;
        }

        public String getLast_sort_id() {
            return last_sort_id;
        }
    }
}
