/*
 * Profile of the signed-in user from getUserinfo, filled by fastjson through the setters.
 * user_name is shown as the account code and user_logo is the avatar URL. gender arrives as a
 * string: "1" shows 男, "2" shows 女, and anything else shows as unset. The other fields are free
 * text that the profile screen edits.
 */
package com.dorromex.imchat.ui.main.Mine;

public class MineBean {
    private String user_name;
    private String nickname;
    private String user_logo;
    private String gender;
    private String user_address;
    private String user_signature;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_signature() {
        return user_signature;
    }

    public void setUser_signature(String user_signature) {
        this.user_signature = user_signature;
    }
}
