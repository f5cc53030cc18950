/*
 * Builds the heartbeat message, which has no Data part, and frames it the same way as
 * DefaultSendBean.parse: a 4-byte big-endian byte count, then the UTF-8 text. It implements
 * IPulseSendable instead of extending DefaultSendBean, so its framing is a separate copy that must
 * be kept in step with the other.
 */
package com.dorromex.imchat.ui.main.message.bean;

import android.util.Log;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心跳包,继承IPulseSendable,需要实现parse方法
 *
 */
public class PulseDataBean implements IPulseSendable {
    private String content;

    public PulseDataBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Sender", "Main");
            jsonObject.put("Receiver", "Server");
            jsonObject.put("Source", "LiaoBe");
            jsonObject.put("Code", "heartbeat");
            this.content = jsonObject.toString();

            Log.e("+++++++发送的内容", content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] parse() {
        // For example, a 40-byte JSON string yields a 44-byte array whose first four bytes are 00
        // 00 00 28.
        byte[] body = content.getBytes(Charset.forName("utf-8"));
        ByteBuffer bb = ByteBuffer.allocate(body.length + Integer.BYTES);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }
}
