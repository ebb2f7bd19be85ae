package com.valtenex.rmdconsultant.bean;

import java.util.List;

/**
 * The unread count of each message type, in the order the my-messages screen lists them.
 */
public class MesssageTypeBean {
    private List<MessageTypeListBean> message_type_list;

    public List<MessageTypeListBean> getMessage_type_list() {
        return message_type_list;
    }

    public static class MessageTypeListBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
