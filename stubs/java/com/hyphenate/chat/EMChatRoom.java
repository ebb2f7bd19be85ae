/*
 * Stand-in for the Hyphenate chat SDK's EMChatRoom: one chat room of the in-process chat store
 * and the users who have joined it.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {
    private final String id;
    private final List<String> members = new ArrayList<>();

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public synchronized List<String> getMemberList() {
        return new ArrayList<>(members);
    }

    public synchronized int getMemberCount() {
        return members.size();
    }

    synchronized void join(String user) {
        if (user != null && !members.contains(user)) {
            members.add(user);
        }
    }

    synchronized void leave(String user) {
        members.remove(user);
    }
}
