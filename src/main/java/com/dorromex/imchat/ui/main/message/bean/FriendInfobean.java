/*
 * Holds one user's profile and relationship data as private fields, each with a plain getter and
 * setter. No setter checks or converts its value, so whatever a caller or deserializer assigns is
 * stored as given. The class implements Serializable with no explicit serialVersionUID, so the
 * stream version is computed from the class shape. Adding, removing or retyping any field
 * therefore makes copies serialized by an earlier shape fail to deserialize.
 */
package com.dorromex.imchat.ui.main.message.bean;

import java.io.Serializable;
import java.util.List;

public class FriendInfobean implements Serializable {
    private String user_id;
    private String user_logo_thumb;
    private String nickname;
    /**
     * gender is kept as a String, so comparisons against it must be string comparisons, not
     * numeric ones.
     */
    private String gender;
    private String user_emchat_name;
    private String mobile;
    private String user_name;
    private String user_signature;
    private String user_address;
    private String alias; // 别名
    /**
     * The int fields from here on read 0 when never set, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int is_black;
    private int no_see; // 不看他
    private int no_let_see; // 不让他看
    private int common_group_count; // 共同群聊
    private int friend_state; // 好友状态
    private int friend_apply_id;
    /**
     * Stays null until set. The getter returns this same list object, so changes a caller makes to
     * it show up here. The list assigned must itself be serializable, or serializing the whole
     * object fails.
     */
    private List<String> community_image;
    /**
     * A free-form String; nothing in this class limits which values it may hold.
     */
    private String source;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_logo_thumb() {
        return user_logo_thumb;
    }

    public void setUser_logo_thumb(String user_logo_thumb) {
        this.user_logo_thumb = user_logo_thumb;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUser_emchat_name() {
        return user_emchat_name;
    }

    public void setUser_emchat_name(String user_emchat_name) {
        this.user_emchat_name = user_emchat_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_signature() {
        return user_signature;
    }

    public void setUser_signature(String user_signature) {
        this.user_signature = user_signature;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getNo_see() {
        return no_see;
    }

    public void setNo_see(int no_see) {
        this.no_see = no_see;
    }

    public int getNo_let_see() {
        return no_let_see;
    }

    public void setNo_let_see(int no_let_see) {
        this.no_let_see = no_let_see;
    }

    public int getCommon_group_count() {
        return common_group_count;
    }

    public void setCommon_group_count(int common_group_count) {
        this.common_group_count = common_group_count;
    }

    public int getFriend_state() {
        return friend_state;
    }

    public void setFriend_state(int friend_state) {
        this.friend_state = friend_state;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getFriend_apply_id() {
        return friend_apply_id;
    }

    public void setFriend_apply_id(int friend_apply_id) {
        this.friend_apply_id = friend_apply_id;
    }

    public List<String> getCommunity_image() {
        return community_image;
    }

    public void setCommunity_image(List<String> community_image) {
        this.community_image = community_image;
    }
}
