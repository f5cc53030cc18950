/*
 * Holds one request to join a group, as NewFriendActivity.showApplyData renders it. The
 * applicant's avatar and nickname, plus the group name, fill the row. id is what the agree or
 * refuse tap sends back, and the other ids ride along unused by that screen.
 */
package com.dorromex.imchat.ui.main.contact.bean;

/**
 * 入群申请
 */
public class GroupApplyInfoBean {
    /**
     * The application's own id, distinct from user_id and group_id. It is the only field the
     * decision call in NewFriendActivity sends.
     */
    private String id;
    private String user_id;
    private String nickname;
    private String user_logo_thumb;
    private String user_emchat_name;
    private String group_id;
    private String group_name;
    /**
     * Kept apart from group_id, so this group carries two separate identifiers.
     */
    private String group_emchat_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_logo_thumb() {
        return user_logo_thumb;
    }

    public void setUser_logo_thumb(String user_logo_thumb) {
        this.user_logo_thumb = user_logo_thumb;
    }

    public String getUser_emchat_name() {
        return user_emchat_name;
    }

    public void setUser_emchat_name(String user_emchat_name) {
        this.user_emchat_name = user_emchat_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_emchat_id() {
        return group_emchat_id;
    }

    public void setGroup_emchat_id(String group_emchat_id) {
        this.group_emchat_id = group_emchat_id;
    }
}
