/* Stand-in for OkSocket's OriginalData: one frame read from the link (its body, without the length). */
package com.xuhao.didi.core.pojo;

public class OriginalData {
    private final byte[] bodyBytes;

    public OriginalData(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }
}
