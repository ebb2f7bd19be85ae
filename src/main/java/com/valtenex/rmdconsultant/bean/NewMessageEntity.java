/*
 * Has the same data-and-list shape as MessageDetailBean, but each entry here also carries an int
 * type and the id of the social-circle post it concerns.
 */
package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * One page of the newest social-circle messages (likes and comments), as the server sends it.
 */
public class NewMessageEntity {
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
            /**
             * The only int field in an entry; an absent type reads as 0, so callers cannot tell a
             * missing type from a real 0.
             */
            private int type;
            private String from_doctor_name;
            private String send_content;
            private String send_time;
            /**
             * Identifies the post that the like or comment belongs to, kept as text.
             */
            private String social_circles_id;
            private String last_sort_id;

            public int getType() {
                return type;
            }

            public String getFrom_doctor_name() {
                return from_doctor_name;
            }

            public String getSend_content() {
                return send_content;
            }

            public String getSend_time() {
                return send_time;
            }

            public String getSocial_circles_id() {
                return social_circles_id;
            }

            public String getLast_sort_id() {
                return last_sort_id;
            }
        }
    }
}
