/*
 * Base for outgoing messages. Subclasses fill content, and parse, which they cannot override,
 * frames it as a length prefix followed by the UTF-8 bytes.
 */
package com.dorromex.imchat.ui.main.message.bean;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 发送的信息
 *
 */
public class DefaultSendBean implements ISendable {
    protected String content = "";

    @Override
    public final byte[] parse() {
        byte[] body = content.getBytes(Charset.forName("utf-8"));
        // The prefix is a 4-byte big-endian count of bytes, not characters. For example, "héllo"
        // is 6 UTF-8 bytes, so the frame is 00 00 00 06 followed by those bytes.
        ByteBuffer bb = ByteBuffer.allocate(body.length + Integer.BYTES);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
