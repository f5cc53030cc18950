/*
 * Builds the Init message, identifying the current account by its emchat name as UserUid and its
 * nickname as UserName.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import com.dorromex.imchat.util.AccountUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动连接
 */
public class HandShakeBean extends DefaultSendBean {

    public HandShakeBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Code", "Init");
            jsonObject.put("Receiver", "Server");
            jsonObject.put("Sender", "Main");
            jsonObject.put("Source", "LiaoBe");
            // Code and order both carry "Init".
            jsonObject.put("order", "Init");
            JSONObject data = new JSONObject();
            // AccountUtils.getUser() is read at construction, so the account must be available
            // before this object is created. It is called once for each field, and Head is the
            // fixed "-".
            data.put("UserUid", AccountUtils.getUser().getUser_emchat_name());
            data.put("UserName", AccountUtils.getUser().getNickname());
            data.put("Head","-");
            jsonObject.put("Data",data);
            this.content = jsonObject.toString();
            Log.e("+++++++发送的内容",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
