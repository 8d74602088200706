/*
 * Receives per-URL request events: start, finish, a string result or an error message.
 */
package com.androidkun.frame.net.callback;

public interface RequestCallBack {
    void onSuccess(String url, String result);

    void onFail(String url, String errorMsg);

    void startRequest(String url);

    void finishRequest(String url);
}
