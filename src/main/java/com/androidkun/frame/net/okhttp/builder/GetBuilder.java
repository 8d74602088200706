/*
 * Builds GET calls with no body, whose params become query parameters through OtherRequest.
 * addParams creates an insertion-ordered map on first use, so adding a=1 then b=2 yields ?a=1&b=2.
 * params() replaces the whole map, dropping earlier adds.
 */
package com.androidkun.frame.net.okhttp.builder;

import com.androidkun.frame.net.okhttp.request.OtherRequest;
import com.androidkun.frame.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GET call; the params travel in the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder implements HasParamsable {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    @Override
    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public OkHttpRequestBuilder addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
