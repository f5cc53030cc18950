/*
 * Holds one recipient's share of a red envelope. ReciveRedMsgBean reads each getter to fill one
 * RedList entry, and these field names match the JSON keys it writes.
 */
package com.dorromex.imchat.ui.main.message.bean;

public class ReciverInfoBean {

    private String UserName;
    private String UserUid;
    /**
     * Money and Time are kept as plain strings and are never parsed here.
     */
    private String Money;
    private String Time;
    /**
     * Defaults to false when setLuckyKing is never called.
     */
    private boolean LuckyKing;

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

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public boolean isLuckyKing() {
        return LuckyKing;
    }

    public void setLuckyKing(boolean luckyKing) {
        LuckyKing = luckyKing;
    }
}
