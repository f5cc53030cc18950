/*
 * Envelope the API replies are parsed into; callers check that status is 1 before using data.
 */
package com.dorromex.imchat.net;

/**
 * The API's answer: {"status":1|0,"info":"...","data":...}.
 */
public class LazyResponse<T> {
    public int status;
    public String info;
    public T data;

    public T getResult() {
        return data;
    }

    public String getInfo() {
        return info;
    }
}
