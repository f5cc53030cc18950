/*
 * Builds the JSON text reporting who received shares of a red envelope, with Code "RedEnvelope".
 * Each ReciverInfoBean in redList becomes one object in the RedList array, and the envelope's own
 * name, id, count, amount and time sit beside it in Data. This file uses fastjson types, unlike
 * the org.json builders next to it, and the result is stored in the inherited content field.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ReciveRedMsgBean extends DefaultSendBean {


    public ReciveRedMsgBean(String Groupname, String GroupId, String UserName, String UserUid, String RedName, String RedMoney, String RedID, String RedNumber, String RedTime, List<ReciverInfoBean> redList) {

        JSONObject json = new JSONObject();

        try {
            json.put("Receiver", "Server");
            json.put("Sender", "Main");
            json.put("Source", "LiaoBe");
            json.put("Code", "RedEnvelope");
            JSONObject jsonData = new JSONObject();
            JSONArray jsonList = new JSONArray();
            // redList must not be null. An empty list gives an empty RedList array. The entries
            // keep the list's order.
            for(int i =0;i<redList.size();i++)
            {
                JSONObject jsobj = new JSONObject();
                jsobj.put("UserName",redList.get(i).getUserName());
                jsobj.put("UserUid",redList.get(i).getUserUid());
                jsobj.put("Money",redList.get(i).getMoney());
                jsobj.put("Time", redList.get(i).getTime());
                // LuckyKing goes in as a JSON boolean, while the other recipient fields are
                // strings copied unchanged from the getters.
                jsobj.put("LuckyKing", redList.get(i).isLuckyKing());
                jsonList.add(jsobj);
            }
            jsonData.put("GroupName", Groupname);
            jsonData.put("GroupID", GroupId);
            jsonData.put("UserName",UserName);
            jsonData.put("UserUid", UserUid);
            jsonData.put("RedID", RedID);
            jsonData.put("RedName", RedName);
            // RedNumber and RedMoney stay strings. Nothing here parses them or checks them against
            // the RedList entries.
            jsonData.put("RedNumber", RedNumber);
            jsonData.put("RedMoney", RedMoney);
            jsonData.put("RedTime", RedTime);
            jsonData.put("RedTime", RedTime);
            jsonData.put("RedList", jsonList);
            json.put("Data",jsonData);
            content= json.toString();
            Log.e("+++++++发送的内容",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
