/*
 * Carries the two identifiers returned when a group chat is created, a chat group id and a
 * third_id, as plain Strings with getters and setters and no logic.
 */
package com.valtenex.rmdconsultant.bean;

/**
 * 新建群聊返回信息
 */
public class CreateChatGroupBean {
    private String chat_group_id;
    private String third_id;

    public String getChat_group_id() {
        return chat_group_id;
    }

    public void setChat_group_id(String chat_group_id) {
        this.chat_group_id = chat_group_id;
    }

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }
}
