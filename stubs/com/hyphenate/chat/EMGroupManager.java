/* Stand-in for the Hyphenate SDK's group manager: groups on the in-process IM service. */
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.Arrays;
import java.util.List;

public class EMGroupManager {
    public enum EMGroupStyle {EMGroupStylePublicJoinNeedApproval}

    /** Groups are read live from the service, so there is nothing to load. */
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return EMStandInServer.group(groupId);
    }

    /** The groups the signed-in user is a member of. */
    public List<EMGroup> getAllGroups() {
        return EMStandInServer.groupsOf(EMClient.getInstance().getCurrentUser());
    }

    /** The signed-in user owns the new group. */
    public void asyncCreateGroup(String groupName, String desc, String[] allMembers, String reason,
                                 EMGroupOptions option, EMValueCallBack<EMGroup> callback) {
        String owner = EMClient.getInstance().getCurrentUser();
        if (owner == null) {
            callback.onError(201, "未登录");
            return;
        }
        callback.onSuccess(getGroup(EMStandInServer.createGroup(owner, groupName, Arrays.asList(allMembers))));
    }
}
