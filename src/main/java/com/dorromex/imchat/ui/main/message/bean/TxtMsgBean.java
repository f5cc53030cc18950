/*
 * Builds the JSON text for a plain text chat message and stores it in the inherited content field.
 * It uses the shared server envelope with Code "Msg", and Data names the group, the sender, the
 * text, the message id and the time.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TxtMsgBean extends DefaultSendBean {


    /**
     * msg is stored exactly as passed, with no trimming or length limit. If a JSONException
     * occurs, content is left unassigned by this constructor.
     */
    public TxtMsgBean(String GroupName, String GroupId, String UserName, String UserUid, String msg, String msgId, String Time) {

        JSONObject json = new JSONObject();

        try {
            json.put("Receiver", "Server");
            json.put("Sender", "Main");
            json.put("Source", "LiaoBe");
            json.put("Code", "Msg");
            JSONObject jsonData = new JSONObject();
            jsonData.put("GroupName", GroupName);
            jsonData.put("GroupID", GroupId);
            jsonData.put("UserName",UserName);
            jsonData.put("UserUid", UserUid);
            jsonData.put("MsgType","1");
            jsonData.put("Msg", msg);
            jsonData.put("MsgId", msgId);
            // OldMsgId is sent as an empty string for new text messages.
            jsonData.put("OldMsgId", "");
            jsonData.put("Time", Time);
            json.put("Data",jsonData);
            content= json.toString();
            Log.e("+++++++发送的内容",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
