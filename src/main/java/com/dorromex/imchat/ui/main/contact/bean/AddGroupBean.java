/*
 * Holds one group's data as read from the server, with every flag kept as a string and the members
 * as a nested list. It is Serializable so the group can travel in an Intent or Bundle. The nested
 * HeadSculptureBean must stay Serializable too, because the member list is written along with the
 * group.
 */
package com.dorromex.imchat.ui.main.contact.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 群资料：user_emchat_name 为群主，head_sculpture 为群成员，is_blocked 为 "1" 时我已设消息免打扰
 */
public class AddGroupBean implements Serializable {
    /**
     * Every field, ids included, is a String, so numeric or flag values from the server are
     * compared as text.
     */
    private String group_id;
    private String group_name;
    private String group_logo;
    /**
     * Per the note above, this names the group owner; each member carries a field of the same name
     * in HeadSculptureBean.
     */
    private String user_emchat_name;
    private String reward_user_id;
    private String is_auther;
    private String stopper;
    private String is_protect;
    private String notice;
    /**
     * Kept as text, not a boolean: per the note above "1" means muted. It is null while unset.
     */
    private String is_blocked;
    /**
     * Null until set; each entry is shown by GroupMemberAdapter as one avatar-and-name cell.
     */
    private List<HeadSculptureBean> head_sculpture;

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

    public String getGroup_logo() {
        return group_logo;
    }

    public void setGroup_logo(String group_logo) {
        this.group_logo = group_logo;
    }

    public String getUser_emchat_name() {
        return user_emchat_name;
    }

    public void setUser_emchat_name(String user_emchat_name) {
        this.user_emchat_name = user_emchat_name;
    }

    public String getReward_user_id() {
        return reward_user_id;
    }

    public void setReward_user_id(String reward_user_id) {
        this.reward_user_id = reward_user_id;
    }

    public String getIs_auther() {
        return is_auther;
    }

    public void setIs_auther(String is_auther) {
        this.is_auther = is_auther;
    }

    public String getStopper() {
        return stopper;
    }

    public void setStopper(String stopper) {
        this.stopper = stopper;
    }

    public String getIs_protect() {
        return is_protect;
    }

    public void setIs_protect(String is_protect) {
        this.is_protect = is_protect;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(String is_blocked) {
        this.is_blocked = is_blocked;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<HeadSculptureBean> getHead_sculpture() {
        return head_sculpture;
    }

    public void setHead_sculpture(List<HeadSculptureBean> head_sculpture) {
        this.head_sculpture = head_sculpture;
    }

    /** 群成员；is_manager 为 "1" 时是管理员 */
    public static class HeadSculptureBean implements Serializable {
        private String user_emchat_name;
        /**
         * Shown as the member's label in GroupMemberAdapter.
         */
        private String nickname;
        /**
         * The thumbnail address that GroupMemberAdapter hands to XImage.headImage for the member's
         * avatar.
         */
        private String user_logo_thumb;
        private String is_manager;

        public String getUser_emchat_name() {
            return user_emchat_name;
        }

        public void setUser_emchat_name(String user_emchat_name) {
            this.user_emchat_name = user_emchat_name;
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

        public String getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
        }
    }
}
