package com.androidkun.frame.net;

/*
 * 网络访问结果的监听者接口
 */
public interface OnResponseListener<T> {
    /**
     * 请求开始
     */
    void onStarts();

    /**
     * 请求成功
     *
     * @param response   返回的结果对象
     * @param requestKey 该请求的key
     */
    void onSuccess(T response, int requestKey);


    /**
     * 访问失败
     *
     * @param error 异常
     */
    void onFailed(Throwable error);


    /**
     * 请求结束
     */
    void onFinished();

    /**
     * Called when the request is cancelled, instead of a success or failure result.
     */
    void onCancelled();

}
