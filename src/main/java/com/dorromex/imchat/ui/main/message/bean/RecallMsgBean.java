/*
 * Builds the JSON text sent when a user recalls a message and stores it in the inherited content
 * field. It uses a fixed envelope addressed to the server with Code "Msg", wrapping a Data object
 * that names the group, the user and the recalled message.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RecallMsgBean extends DefaultSendBean {


    /**
     * Every value is placed as given with no checks, so a null argument is stored as-is by
     * org.json. If a JSONException occurs, content is left unassigned by this constructor and only
     * a stack trace is printed.
     */
    public RecallMsgBean(String GroupName, String GroupId, String UserName, String UserUid, String msgId, String Time) {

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
            jsonData.put("MsgType","10002");
            jsonData.put("Msg", "撤回了一条消息");
            jsonData.put("MsgId", msgId);
            // MsgId and OldMsgId both carry the same msgId here, while TxtMsgBean and
            // SendRedMsgBean send an empty OldMsgId.
            jsonData.put("OldMsgId", msgId);
            jsonData.put("Time", Time);
            json.put("Data",jsonData);
            content= json.toString();
            Log.e("+++++++发送的内容",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
