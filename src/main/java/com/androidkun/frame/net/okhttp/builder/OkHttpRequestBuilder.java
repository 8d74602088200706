/*
 * Holds the shared chained state for request builders: url and tag return the builder. Each
 * subclass's build turns url, tag, headers, params and id into a RequestCall.
 */
package com.androidkun.frame.net.okhttp.builder;

import com.androidkun.frame.net.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    /**
     * Defaults to 0; nothing in this class sets it.
     */
    protected int id;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public abstract RequestCall build();
}
