/* Stand-in for the Hyphenate SDK: the callback of an IM call, run on the calling thread. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
