/*
 * The chat client stand-in's own (no SDK class): the chat service that the real client reaches over
 * the network. The server stand-in creates groups and posts chat-room messages here, as the app's
 * server does through the real service; the service keeps the groups and hands every group and
 * message to the clients connected to it (an EMClient connects when it is made and first gets the
 * groups kept). Robolectric loads the chat client once per sandbox class loader and the server
 * stand-in outside them, so the service keeps its state in JDK objects registered in the system
 * properties, as the server stand-in's Store does: every copy of this class sees the same.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class ChatCloud {
    private static final String KEY = "com.hyphenate.chat.cloud";

    private ChatCloud() {
    }

    /** A group made on the service (its members by user name, the owner among them): kept, and handed to the clients. */
    public static void createGroup(String groupId, String name, String description, String owner, List<String> members) {
        Map<String, Object> group = new HashMap<>();
        group.put("group", groupId);
        group.put("name", name);
        group.put("description", description);
        group.put("owner", owner);
        group.put("members", new ArrayList<>(members));
        publish(group, true);
    }

    /**
     * A message posted into a chat room: a text, or with image the address of a picture, from a
     * user, with the message's attributes. Handed to the clients; those in the room keep it.
     */
    public static void postToRoom(String roomId, String from, boolean image, String content, Map<String, String> attributes) {
        Map<String, Object> message = new HashMap<>();
        message.put("room", roomId);
        message.put("from", from);
        message.put("type", image ? "IMAGE" : "TXT");
        message.put("content", content);
        message.put("attributes", new HashMap<>(attributes));
        publish(message, false);
    }

    /** A client connects: it is handed the groups kept, then whatever comes later. */
    @SuppressWarnings("unchecked")
    static void connect(Consumer<Map<String, Object>> client) {
        Map<String, List<Object>> state = state();
        synchronized (state) {
            state.get("clients").add(client);
            for (Object group : state.get("groups")) {
                client.accept((Map<String, Object>) group);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void publish(Map<String, Object> event, boolean keep) {
        Map<String, List<Object>> state = state();
        synchronized (state) {
            if (keep) {
                state.get("groups").add(event);
            }
            for (Object client : state.get("clients")) {
                ((Consumer<Map<String, Object>>) client).accept(event);
            }
        }
    }

    /** {groups: the groups kept, clients: the connected clients}, one for the JVM. */
    @SuppressWarnings("unchecked")
    private static Map<String, List<Object>> state() {
        synchronized (System.getProperties()) {
            Object state = System.getProperties().get(KEY);
            if (state == null) {
                Map<String, List<Object>> fresh = new HashMap<>();
                fresh.put("groups", new ArrayList<>());
                fresh.put("clients", new ArrayList<>());
                System.getProperties().put(KEY, fresh);
                state = fresh;
            }
            return (Map<String, List<Object>>) state;
        }
    }
}
