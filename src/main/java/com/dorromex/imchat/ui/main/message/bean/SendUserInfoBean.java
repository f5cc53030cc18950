/*
 * Mutable holder pairing a user's name and uid, with a readable toString for logging.
 */
package com.dorromex.imchat.ui.main.message.bean;

public class SendUserInfoBean {

    private String UserName;
    private String UserUid;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserUid() {
        return UserUid;
    }

    public void setUserUid(String UserUid) {
        this.UserUid = UserUid;
    }

    /**
     * Null fields print as the word null inside the quotes, for example UserName='null'.
     */
    @Override
    public String toString() {
        return "SendUserInfoBean{" +
                "UserName='" + UserName + '\'' +
                ", UserUid='" + UserUid + '\'' +
                '}';
    }
}
