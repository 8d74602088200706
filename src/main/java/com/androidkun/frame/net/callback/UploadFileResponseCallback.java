/*
 * Turns the okhttp Callback hooks for one upload into UploadFileCallBack events. onBefore reports
 * the start, inProgress forwards scaled progress, and onError or onResponse reports failure or the
 * decrypted result. onAfter reports the finish.
 */
package com.androidkun.frame.net.callback;

import android.content.Context;

import com.androidkun.frame.net.okhttp.callback.Callback;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.utils.L;
import com.androidkun.frame.utils.encrypt.EncryptionUtil;
import com.androidkun.frame.utils.encrypt.ResponseBean;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UploadFileResponseCallback extends Callback<String> {
    private String path;
    private UploadFileCallBack requestCallBack;
    private final Context context;
    private final String url;

    public UploadFileResponseCallback(Context context, String url, String path, UploadFileCallBack requestCallBack) {
        this.context = context;
        this.url = url;
        this.path = path;
        this.requestCallBack = requestCallBack;
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);
        // Scales the fraction to a whole percent by truncation, so 0.456 becomes 45.6 and then 45.
        requestCallBack.onProgress(path, (int) (100 * progress));
    }

    @Override
    public void onBefore(Request request, int id) {
        requestCallBack.startUpload(path);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the whole body as text, and an OkHttp body can be read only once.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        requestCallBack.uploadFail(path, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // The body is a JSON envelope; only its decrypted json field reaches the caller. A body
        // that is not one is a failed upload.
        String json;
        try {
            ResponseBean responseBean = GsonUtil.getGson().fromJson(response, ResponseBean.class);
            json = EncryptionUtil.Decrypt(responseBean.getJson());
        } catch (RuntimeException e) {
            requestCallBack.uploadFail(path, e.getMessage());
            return;
        }
        L.w("Response:" + json);
        requestCallBack.uploadSuccess(path, json);
    }

    @Override
    public void onAfter(int id) {
        // Passes the URL, not the local path that every other event here carries.
        requestCallBack.uploadfinished(url);
    }
}
