/* Stand-in for the Aliyun OSS Android SDK's ClientException: the upload never got an answer. */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
