package com.dorromex.imchat.util;

import com.alibaba.fastjson.JSON;
import com.dorromex.imchat.ui.main.login.LoginBean;
import com.tencent.mmkv.MMKV;

/**
 * The signed-in account: the token and user id stored at login, and the cached LoginBean.
 */
public class AccountUtils {
    private static final String USER_CACHE = "USER_CACHE";

    public static String getUserToken() {
        return MMKV.defaultMMKV().decodeString("token");
    }

    public static String getUserId() {
        return MMKV.defaultMMKV().decodeString("userId");
    }

    public static LoginBean getUser() {
        String json = MMKV.defaultMMKV().decodeString(USER_CACHE);
        return json == null ? null : JSON.parseObject(json, LoginBean.class);
    }

    public static void saveUserCache(LoginBean user) {
        MMKV.defaultMMKV().encode(USER_CACHE, JSON.toJSONString(user));
    }
}
