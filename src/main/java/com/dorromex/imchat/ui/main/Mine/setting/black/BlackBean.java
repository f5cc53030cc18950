/*
 * Holds a black-list reply: a status number, an info text and a list of DataBean rows. It has only
 * plain getters and setters and sets no defaults, so data stays null until it is assigned. Each
 * DataBean carries black_user_id, nickname and user_logo_thumb strings.
 */
package com.dorromex.imchat.ui.main.Mine.setting.black;

import java.util.List;

public class BlackBean {
    private int status;
    private String info;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One black-listed user. BlackAdapter shows its nickname and user_logo_thumb but does not read
     * black_user_id.
     */
    public static class DataBean {
        private String black_user_id;
        private String nickname;
        private String user_logo_thumb;

        public String getBlack_user_id() {
            return black_user_id;
        }

        public void setBlack_user_id(String black_user_id) {
            this.black_user_id = black_user_id;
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
    }
}
