/*
 * Holds one live-room chat message, whether read from the server's history or built from a message
 * received on the spot. Every field except last_sort_id has a setter, so a message made in the app
 * fills those through the setters, while last_sort_id only comes from deserialisation. Every field
 * is a string, including the type codes, so checks compare against "1" and not the number 1.
 */
package com.valtenex.rmdconsultant.bean;

/**
 * 直播间的一条聊天消息：message_type 1 为文字；send_user_type 1 为患者。
 * 服务器的历史消息与即时收到的消息都转成这个对象显示。
 */
public class ChatMessageBean {

    private String message_id;
    /**
     * Has no setter, so a message built in the app leaves it null.
     */
    private String last_sort_id;
    /**
     * "1" marks a text message; content then holds the text.
     */
    private String message_type;
    private String content;
    private String create_time;
    private String send_user_id;
    /**
     * "1" marks a patient as the sender.
     */
    private String send_user_type;
    private String send_user_name;
    /**
     * Path of the sender's picture.
     */
    private String send_user_pic;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getLast_sort_id() {
        return last_sort_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public String getSend_user_type() {
        return send_user_type;
    }

    public void setSend_user_type(String send_user_type) {
        this.send_user_type = send_user_type;
    }

    public String getSend_user_name() {
        return send_user_name;
    }

    public void setSend_user_name(String send_user_name) {
        this.send_user_name = send_user_name;
    }

    public String getSend_user_pic() {
        return send_user_pic;
    }

    public void setSend_user_pic(String send_user_pic) {
        this.send_user_pic = send_user_pic;
    }
}
