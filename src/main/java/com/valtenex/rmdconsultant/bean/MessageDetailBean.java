/*
 * Wraps one page of messages of one type under data.message_list. Callers reach it through
 * getData().getMessage_list(), and either call returns null when the reply lacks that part.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * One page of the messages of one type, as the server sends it.
 */
public class MessageDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MessageListBean> message_list;

        public List<MessageListBean> getMessage_list() {
            return message_list;
        }

        public static class MessageListBean {
            private String from_id;
            private String from_name;
            private String send_content;
            private String send_time;
            private String third_id;
            /**
             * Each message carries its own key as text, unlike the int last_sort_id of
             * PatientBean, so the two kinds of cursor are not interchangeable.
             */
            private String last_sort_id;

            public String getFrom_id() {
                return from_id;
            }

            public String getFrom_name() {
                return from_name;
            }

            public String getSend_content() {
                return send_content;
            }

            public String getSend_time() {
                return send_time;
            }

            public String getThird_id() {
                return third_id;
            }

            public String getLast_sort_id() {
                return last_sort_id;
            }
        }
    }
}
