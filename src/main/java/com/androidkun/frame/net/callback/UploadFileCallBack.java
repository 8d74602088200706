/*
 * Receives upload events. UploadFileResponseCallback keys all of them by local path except
 * uploadfinished, which gets the target URL.
 */
package com.androidkun.frame.net.callback;

public interface UploadFileCallBack {
    void startUpload(String localPath);

    void uploadSuccess(String localPath, String result);

    void uploadfinished(String url);

    void uploadFail(String localPath, String errorMsg);

    void onProgress(String localPath, int progress);
}
