/*
 * Builds the JSON text for a chat message of MsgType "10000". It carries a text Msg and a MsgData
 * array parsed from the msgdata string, and DefaultSendBean.parse frames the result.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 文件描述：提示消息实体类
 */
public class InviteMsgBean extends DefaultSendBean {

    public InviteMsgBean(String groupname,String groupkey,String sendername,
                               String senderkey,String msg,String msgdata,String msgid,String time) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Receiver","Server");
            jsonObject.put("Sender","Main");
            jsonObject.put("Source","LiaoBe");
            jsonObject.put("Code","Msg");
            JSONObject data = new JSONObject();
            // msgdata must be JSON array text. Malformed text makes fastjson throw its
            // JSONException, which the catch takes, leaving content as the inherited empty string
            // so parse sends a zero-length frame.
            JSONArray array = JSON.parseArray(msgdata);
            data.put("GroupName",groupname);
            data.put("GroupID",groupkey);
            data.put("UserName",sendername);
            data.put("UserUid",senderkey);
            data.put("MsgType","10000");
            data.put("Msg",msg);
            data.put("MsgId",msgid);
            data.put("MsgData",array);
            // OldMsgId is always sent as an empty string.
            data.put("OldMsgId","");
            data.put("Time",time);
            jsonObject.put("Data",data);
            this.content = jsonObject.toString();

            Log.e("+++++++发送的内容",content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
