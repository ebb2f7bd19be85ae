/*
 * Stand-in for the Hyphenate chat SDK's EMClient (no registry serves the SDK): the entry point of
 * a small in-process chat store. Login accepts any user name and remembers it as the current
 * user; the managers keep messages and conversations, groups and chat rooms in memory, and
 * logout clears them. The client connects to the chat service (ChatCloud) when it is made and
 * keeps the groups the service hands it and the messages posted into the rooms it has joined.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EMClient {
    /** Error code for a login without a user name. */
    public static final int INVALID_USER_NAME = 101;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private volatile String currentUser;
    private volatile String currentUserNick;

    private EMClient() {
        ChatCloud.connect(this::deliver);
    }

    /** What the chat service hands over: a group, or a message posted into a room (kept if this client is in it). */
    @SuppressWarnings("unchecked")
    private void deliver(Map<String, Object> event) {
        if (event.containsKey("group")) {
            groupManager.addGroup((String) event.get("group"), (String) event.get("name"), (String) event.get("description"),
                    (String) event.get("owner"), (List<String>) event.get("members"));
            return;
        }
        String room = (String) event.get("room");
        if (chatroomManager.getChatRoom(room) == null) {
            return;
        }
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.valueOf((String) event.get("type")));
        if (message.getType() == EMMessage.Type.IMAGE) {
            EMImageMessageBody body = new EMImageMessageBody(null);
            body.setRemoteUrl((String) event.get("content"));
            message.addBody(body);
        } else {
            message.addBody(new EMTextMessageBody((String) event.get("content")));
        }
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setFrom((String) event.get("from"));
        message.setTo(room);
        ((Map<String, String>) event.get("attributes")).forEach(message::setAttribute);
        chatManager.receiveMessages(Collections.singletonList(message));
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(INVALID_USER_NAME, "user name is empty");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        currentUserNick = null;
        chatManager.clear();
        groupManager.clear();
        chatroomManager.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nick) {
        currentUserNick = nick;
        return true;
    }

    public String getCurrentUserNick() {
        return currentUserNick;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
