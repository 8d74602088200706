package com.androidkun.frame.net.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Events of one call, all on the main thread except parseNetworkResponse, which reads the body
 * on the network thread: onBefore, then onResponse or onError, then onAfter.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Runs on the network thread; anything it throws is reported through onError instead.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * Follows onResponse or onError, whichever ran.
     */
    public void onAfter(int id) {
    }
}
