/*
 * Holds the JSON response of the red packet child-list request, which RedInfoActivity parses with
 * fastjson through these getters and setters. The outer object mirrors the status, info and data
 * envelope. DataBean carries the packet's own details plus the list of claims, and ChildBean
 * carries one claimant's record. Nothing here validates or converts values.
 */
package com.dorromex.imchat.ui.main.contact.red;

import java.util.List;

public class RedInfoBean {

    /**
     * The activity reads status and info from a JSONObject itself rather than from these fields,
     * and treats only 1 as success.
     */
    private int status;
    private String info;
    /**
     * Null when the response has no data key.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Packet-level details. Amounts, counts and times stay as the strings the server sends, and
     * the activity passes them on unchanged into the socket message. yes_get_gift alone is an int
     * and reads 0 when absent.
     */
    public static class DataBean {

        private String id;//红包id
        private String user_id;
        private String add_time;
        private String gift_title;
        private String gift_money;
        /**
         * A count kept as a string, which the socket message receives as is.
         */
        private String gift_quantity;
        private String type;
        private String gift_type;
        private String get_nick_name;

        private String user_logo_thumb;
        private String user_nick_name;
        /**
         * Together with user_nick_name, identifies the sender in the socket message that
         * getAllData builds.
         */
        private String user_emchat_name;

        private String left_money;
        private String is_over;
        private String no_get_gift;
        private int yes_get_gift;
        /**
         * Claim records; for the paged request this holds one page, which the activity appends to
         * its running list.
         */
        private List<ChildBean> child;

        public String getMy_money() {
            return my_money;
        }

        public void setMy_money(String my_money) {
            this.my_money = my_money;
        }

        /**
         * Declared after its accessors; the order has no effect on fastjson, which maps my_money
         * through the getter and setter.
         */
        private String my_money;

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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getGift_title() {
            return gift_title;
        }

        public void setGift_title(String gift_title) {
            this.gift_title = gift_title;
        }

        public String getGift_money() {
            return gift_money;
        }

        public void setGift_money(String gift_money) {
            this.gift_money = gift_money;
        }

        public String getGift_quantity() {
            return gift_quantity;
        }

        public void setGift_quantity(String gift_quantity) {
            this.gift_quantity = gift_quantity;
        }

        public String getGift_type() {
            return gift_type;
        }

        public void setGift_type(String gift_type) {
            this.gift_type = gift_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGet_nick_name() {
            return get_nick_name;
        }

        public void setGet_nick_name(String get_nick_name) {
            this.get_nick_name = get_nick_name;
        }

        public String getUser_logo_thumb() {
            return user_logo_thumb;
        }

        public void setUser_logo_thumb(String user_logo_thumb) {
            this.user_logo_thumb = user_logo_thumb;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public void setUser_nick_name(String user_nick_name) {
            this.user_nick_name = user_nick_name;
        }

        public String getLeft_money() {
            return left_money;
        }

        public void setLeft_money(String left_money) {
            this.left_money = left_money;
        }

        public String getIs_over() {
            return is_over;
        }

        public void setIs_over(String is_over) {
            this.is_over = is_over;
        }

        public String getNo_get_gift() {
            return no_get_gift;
        }

        public void setNo_get_gift(String no_get_gift) {
            this.no_get_gift = no_get_gift;
        }

        public int getYes_get_gift() {
            return yes_get_gift;
        }

        public void setYes_get_gift(int yes_get_gift) {
            this.yes_get_gift = yes_get_gift;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public String getUser_emchat_name() {
            return user_emchat_name;
        }

        public void setUser_emchat_name(String user_emchat_name) {
            this.user_emchat_name = user_emchat_name;
        }

        /**
         * One claim. The activity copies the nick name, user_emchat_name, gift_money and add_time
         * into a receiver record, and the whole object also goes to the adapter as a list row.
         */
        public static class ChildBean {
            private String get_user_id;
            private String gift_money;
            private String user_emchat_name;
            private String add_time;
            private String user_nick_name;
            private String user_logo_thumb;

            public String getGet_user_id() {
                return get_user_id;
            }

            public void setGet_user_id(String get_user_id) {
                this.get_user_id = get_user_id;
            }

            public String getGift_money() {
                return gift_money;
            }

            public void setGift_money(String gift_money) {
                this.gift_money = gift_money;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public void setUser_nick_name(String user_nick_name) {
                this.user_nick_name = user_nick_name;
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
        }
    }
}
