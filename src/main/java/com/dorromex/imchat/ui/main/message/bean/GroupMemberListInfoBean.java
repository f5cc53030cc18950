/*
 * Builds the JSON text for a GroupMembers message. The groupID sits beside Data.List, which holds
 * one UserName and UserUid pair per member, and DefaultSendBean.parse frames the result.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class GroupMemberListInfoBean extends DefaultSendBean {
    public GroupMemberListInfoBean(List<SendUserInfoBean> list,String groupID){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Code","GroupMembers");
        jsonObject.put("Receiver","Server");
        jsonObject.put("Sender","Web");
        jsonObject.put("Source","QQ");
        JSONObject data = new JSONObject();
        data.put("GroupID",groupID);
        JSONArray arr=new JSONArray();
        // A null list throws NullPointerException out of the constructor. An empty list still
        // sends the GroupID with an empty List array.
        for (SendUserInfoBean sendUserInfoBean :list){
            JSONObject user = new JSONObject();
            user.put("UserName",sendUserInfoBean.getUserName());
            user.put("UserUid",sendUserInfoBean.getUserUid());
            arr.add(user);
        }
        data.put("List",arr);
        jsonObject.put("Data",data);
        this.content = jsonObject.toString();
        Log.e("+++++++发送的内容",content);
    }
}
