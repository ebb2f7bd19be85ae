/*
 * Wraps a page of income entries under data.account_detail_list. Callers reach them through
 * getData().getAccount_detail_list(), and each step returns null when absent.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * One page of the doctor's account details (income entries), as the server sends it.
 */
public class MyWealthEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AccountDetailListBean> account_detail_list;

        public List<AccountDetailListBean> getAccount_detail_list() {
            return account_detail_list;
        }

        public static class AccountDetailListBean {
            private String descriptions;
            private String gettime;
            /**
             * Money and gettime stay as the strings received, so a sum or a date comparison must
             * parse them first. Text that is not a number fails only at that parse, not when the
             * bean is read.
             */
            private String money;
            private String last_sort_id;

            public String getDescriptions() {
                return descriptions;
            }

            public String getGettime() {
                return gettime;
            }

            public String getMoney() {
                return money;
            }

            public String getLast_sort_id() {
                return last_sort_id;
            }
        }
    }
}
