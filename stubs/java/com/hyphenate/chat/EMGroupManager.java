/*
 * Stand-in for the Hyphenate chat SDK's EMGroupManager: the groups of the in-process chat store,
 * in the order they came in. Groups come in through addGroup, the way the chat server's group
 * list reaches the real client.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    /** Error code for a group id the store does not hold. */
    public static final int GROUP_INVALID_ID = 600;

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /**
     * Keeps a group (or updates the one with this id): its name, description, owner and members.
     */
    public synchronized EMGroup addGroup(String groupId, String groupName, String description, String owner, List<String> members) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, groupName, description, owner);
            groups.put(groupId, group);
        } else {
            group.setGroupName(groupName);
            group.setDescription(description);
            group.setOwner(owner);
        }
        if (members != null) {
            for (String member : members) {
                group.addMember(member);
            }
        }
        return group;
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** The groups are held in memory, so there is nothing to load. */
    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return require(groupId);
    }

    /** The current user leaves the group, which drops out of the user's group list. */
    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = require(groupId);
        group.removeMember(client.getCurrentUser());
        groups.remove(groupId);
    }

    /** Dissolves the group. */
    public synchronized void destroyGroup(String groupId) throws HyphenateException {
        require(groupId);
        groups.remove(groupId);
    }

    private EMGroup require(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(GROUP_INVALID_ID, "group " + groupId + " does not exist");
        }
        return group;
    }

    synchronized void clear() {
        groups.clear();
    }
}
