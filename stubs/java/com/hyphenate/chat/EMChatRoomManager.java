/*
 * Stand-in for the Hyphenate chat SDK's EMChatRoomManager: the chat rooms of the in-process chat
 * store. A room comes into being when it is first joined; its messages are kept by
 * EMChatManager in the conversation of the room id.
 */
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatRoomManager {
    /** Error code for a missing chat room id. */
    public static final int CHATROOM_INVALID_ID = 700;

    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = new HashMap<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (roomId == null || roomId.isEmpty()) {
            callback.onError(CHATROOM_INVALID_ID, "chat room id is empty");
            return;
        }
        EMChatRoom room;
        synchronized (this) {
            room = rooms.get(roomId);
            if (room == null) {
                room = new EMChatRoom(roomId);
                rooms.put(roomId, room);
            }
        }
        room.join(client.getCurrentUser());
        callback.onSuccess(room);
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = getChatRoom(roomId);
        if (room != null) {
            room.leave(client.getCurrentUser());
        }
    }

    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    synchronized void clear() {
        rooms.clear();
    }
}
