/*
 * Builds the JSON text for a GroupList message, with one GroupName and GroupID pair per group
 * under Data.List, framed later by DefaultSendBean.parse.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class GroupListInfoBean extends DefaultSendBean {
    public GroupListInfoBean(List<SendGroupBean> list){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Code","GroupList");
        jsonObject.put("Receiver","Server");
        jsonObject.put("Sender","Web");
        jsonObject.put("Source","QQ");
        JSONObject data = new JSONObject();
        JSONArray arr=new JSONArray();
        // There is no try block here, so a null list makes the constructor throw
        // NullPointerException. An empty list sends an empty array.
        for (SendGroupBean groupBean :list){
            JSONObject group = new JSONObject();
            group.put("GroupName",groupBean.getGroupName());
            group.put("GroupID",groupBean.getGroupID());
            arr.add(group);
        }
        data.put("List",arr);
        jsonObject.put("Data",data);
        this.content = jsonObject.toString();
        Log.e("+++++++发送的内容",content);
    }
}
