/*
 * Carries two flags from a permission check as raw text, with no parsing or defaults, so each is
 * null when absent.
 */
package com.dorromex.imchat.ui.main.contact.bean;

/**
 * 机器人权限：state 是否已激活，is_open 是否显示按钮
 */
public class CheckResultBean {
    private String state;
    private String is_open;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }
}
