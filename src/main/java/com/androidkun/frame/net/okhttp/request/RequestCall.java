/*
 * Sends the built Request through the given OkHttpClient asynchronously and relays each stage to a
 * Callback. onBefore is posted first, and the body is parsed on OkHttp's worker thread. Then
 * either onResponse and onAfter, or onError and onAfter, are posted together in one runnable.
 * onBefore is queued on the main looper before the call is enqueued, so it runs ahead of the
 * outcome.
 */
package com.androidkun.frame.net.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.androidkun.frame.net.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, sent by execute. The callback's events are posted to the main thread in order;
 * a call cancelled by its tag reports nothing more.
 */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public <T> void execute(OkHttpClient client, final Callback<T> callback) {
        // A fresh Handler on the main looper, so execute itself may be called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException and skips parsing; for example,
                        // a 404 reaches onError with the message HTTP 404.
                        throw new IOException("HTTP " + response.code());
                    }
                    // Runs off the main thread, so parseNetworkResponse may read the body but must
                    // not touch views.
                    final T result = callback.parseNetworkResponse(response, id);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    fail(main, call, e, callback);
                } finally {
                    // Closes the response on every path, after parseNetworkResponse has had its
                    // chance to read the body.
                    response.close();
                }
            }
        });
    }

    private void fail(Handler main, final Call call, final Exception e, final Callback<?> callback) {
        // A call cancelled by tag also ends up here, so it gets neither onError nor onAfter from
        // this path.
        if (call.isCanceled()) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }
}
