/* Stand-in for the Hyphenate SDK: a group on the in-process IM service; the owner is the first member. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getMembers() {
        synchronized (EMStandInServer.class) {
            return new ArrayList<>(members);
        }
    }

    public int getMemberCount() {
        synchronized (EMStandInServer.class) {
            return members.size();
        }
    }
}
