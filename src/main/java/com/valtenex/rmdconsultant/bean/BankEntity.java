/*
 * Holds the server's bank list reply: data wraps bank_list, each entry giving a bank's id, name
 * and last_sort_id. Only getters exist, so every value comes from deserialisation by field name.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * One page of the banks a withdrawal can go to, as the server sends it.
 */
public class BankEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BankListBean> bank_list;

        public List<BankListBean> getBank_list() {
            return bank_list;
        }

        public static class BankListBean {
            private String id;
            private String bank_name;
            /**
             * Kept as a string like the other fields.
             */
            private String last_sort_id;

            public String getId() {
                return id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getLast_sort_id() {
                return last_sort_id;
            }
        }
    }
}
