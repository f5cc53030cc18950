/*
 * Builds the JSON text for a FriendListList message, with one UserName and UserUid pair per user
 * under Data.List, for DefaultSendBean.parse to frame.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class FriendListInfoBean extends DefaultSendBean {
    public FriendListInfoBean(List<SendUserInfoBean> list){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Code","FriendListList");
            jsonObject.put("Receiver","Server");
            jsonObject.put("Sender","Web");
            jsonObject.put("Source","QQ");
            JSONObject data = new JSONObject();
            JSONArray arr=new JSONArray();
            // An empty list yields an empty List array. A null list throws NullPointerException
            // here, and the catch below does not handle it because it only takes JSONException.
            for(SendUserInfoBean sendUserInfoBean:list){
                JSONObject user = new JSONObject();
                user.put("UserName",sendUserInfoBean.getUserName());
                user.put("UserUid",sendUserInfoBean.getUserUid());
                arr.add(user);
            }
            data.put("List",arr);
            jsonObject.put("Data",data);
            this.content = jsonObject.toString();

            Log.e("++++发送的内容",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
