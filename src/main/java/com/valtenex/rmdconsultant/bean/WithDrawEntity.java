/*
 * Read-only model of one page of withdrawal records. The rows sit under data, in
 * getDoctorTakeCashList. Each row keeps its time, amount, read flag, take flag and last_sort_id as
 * strings, so callers compare or parse them as text. No field has a setter, and each stays null
 * unless filled from outside.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * One page of the doctor's withdrawal records, as the server sends it.
 */
public class WithDrawEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GetDoctorTakeCashListBean> getDoctorTakeCashList;

        public List<GetDoctorTakeCashListBean> getGetDoctorTakeCashList() {
            return getDoctorTakeCashList;
        }

        public static class GetDoctorTakeCashListBean {
            private String take_cash_time;
            /**
             * The amount is a string, not a number, so any sum or formatting must parse it first.
             */
            private String money;
            private String read_status;
            private String take_status;
            private String last_sort_id;

            public String getTake_cash_time() {
                return take_cash_time;
            }

            public String getMoney() {
                return money;
            }

            public String getRead_status() {
                return read_status;
            }

            public String getTake_status() {
                return take_status;
            }

            public String getLast_sort_id() {
                return last_sort_id;
            }
        }
    }
}
