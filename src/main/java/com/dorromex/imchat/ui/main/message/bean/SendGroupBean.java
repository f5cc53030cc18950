/*
 * Mutable holder for a group's name and id, with plain getters and setters and no validation.
 */
package com.dorromex.imchat.ui.main.message.bean;

public class SendGroupBean {

    private String GroupName;
    private String GroupID;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String GroupID) {
        this.GroupID = GroupID;
    }
}
