package com.valtenex.rmdconsultant.bean;

import java.util.List;
/**
 * The reply that carries the message_list of a live activity under "data".
 */
public class ChatMessageListBean extends BaseBean<ChatMessageListBean.DataBean> {

    /** The "data" of the reply. */
    public static class DataBean {
        private List<ChatMessageBean> message_list;

        public List<ChatMessageBean> getMessage_list() {
            return message_list;
        }
    }
}
