/*
 * Holds only the group's logo address as returned after a group edit.
 */
package com.dorromex.imchat.ui.main.contact.bean;

/**
 * 修改后的群信息
 */
public class GroupInfoBean {
    private String group_logo;

    public String getGroup_logo() {
        return group_logo;
    }

    public void setGroup_logo(String group_logo) {
        this.group_logo = group_logo;
    }
}
