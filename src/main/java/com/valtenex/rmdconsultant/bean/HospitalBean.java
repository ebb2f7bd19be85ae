/*
 * Wraps one page of a district's hospitals under data. Callers reach the list through
 * getData().getHospital_list(), and either step returns null when the reply lacks it.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * The hospitals of a district (getHospitalList): {data: {hospital_list}}.
 */
public class HospitalBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HospitalListBean> hospital_list;

        public List<HospitalListBean> getHospital_list() {
            return hospital_list;
        }

        /**
         * One hospital; last_sort_id is the paging cursor of the next page.
         */
        public static class HospitalListBean {
            /**
             * Leaves all three fields null, for entries filled from outside rather than built in
             * code.
             */
            public HospitalListBean() {
            }

            /**
             * Sets only the id and name; last_sort_id stays null, so an entry built this way has
             * no cursor for a further page.
             */
            public HospitalListBean(String hospital_id, String hospital_name) {
                this.hospital_id = hospital_id;
                this.hospital_name = hospital_name;
            }

            private String hospital_id;
            private String hospital_name;
            private String last_sort_id;

            public String getHospital_id() {
                return hospital_id;
            }

            public String getHospital_name() {
                return hospital_name;
            }

            public String getLast_sort_id() {
                return last_sort_id;
            }
        }
    }
}
