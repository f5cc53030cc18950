/* Stand-in for the Hyphenate SDK: the callback of an IM call that yields a value, run on the calling thread. */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
