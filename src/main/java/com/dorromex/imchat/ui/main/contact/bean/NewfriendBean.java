/*
 * Holds one incoming friend request as NewFriendActivity reads it. The applicant's avatar,
 * nickname and apply_msg fill the row, and state chooses between buttons and a status label. id,
 * user_id and user_emchat_name go back to the presenter when the user decides.
 */
package com.dorromex.imchat.ui.main.contact.bean;

/**
 * 好友申请. state: 0 待处理, 1 已同意, 2 已拒绝
 */
public class NewfriendBean {
    private String id;
    private String user_id;
    private String nickname;
    private String user_logo_thumb;
    private String user_emchat_name;
    private String apply_msg;
    /**
     * Unlike the other fields, state is a primitive int, so a bean left unset reads 0 and its
     * request shows as pending with live agree and refuse buttons.
     */
    private int state;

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

    public String getApply_msg() {
        return apply_msg;
    }

    public void setApply_msg(String apply_msg) {
        this.apply_msg = apply_msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
