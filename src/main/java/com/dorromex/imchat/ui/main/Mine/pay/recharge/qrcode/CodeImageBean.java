/*
 * Fastjson fills type, name and img_url through the setters. type is an int, so a missing value
 * reads as 0, which matches neither listed type.
 */
package com.dorromex.imchat.ui.main.Mine.pay.recharge.qrcode;

/**
 * A pay code that getPicture returns: type 1 WeChat, 2 Alipay.
 */
public class CodeImageBean {
    private int type;
    private String name;
    private String img_url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
