/*
 * Builds the JSON text for a business-card chat message and stores it in content, which
 * DefaultSendBean.parse turns into the length-prefixed frame that is sent.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：名片消息实体类
 */
public class BusinessCardMsgBean extends DefaultSendBean {

    public BusinessCardMsgBean(String groupname,String groupkey,String sendername,
                               String senderkey,String receiverkey,String receivername,
                               String msgid,String time) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Receiver","Server");
            jsonObject.put("Sender","Main");
            jsonObject.put("Source","LiaoBe");
            jsonObject.put("Code","Msg");
            JSONObject data = new JSONObject();
            // With org.json, put with a null value removes the key, so a null argument leaves that
            // field out of the message instead of sending null.
            data.put("GroupName",groupname);
            data.put("GroupID",groupkey);
            data.put("UserName",sendername);
            data.put("UserUid",senderkey);
            // MsgType is sent as the string "49". The nested Msg object carries the receivername
            // and receiverkey arguments instead of text, and OldMsgId is always an empty string.
            data.put("MsgType","49");
            JSONObject msg = new JSONObject();
            msg.put("UserName",receivername);
            msg.put("UserUid",receiverkey);
            data.put("Msg",msg);
            data.put("MsgId",msgid);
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
