package com.valtenex.rmdconsultant.bean;

/**
 * 群组聊天
 */

public class LiveChatMessageBean {
}
