/*
 * Assembles an OkHttp Request from its final fields and wraps it with id in a RequestCall. Because
 * build only reads those fields, it can be run any number of times.
 */
package com.androidkun.frame.net.okhttp.request;

import com.androidkun.frame.net.utils.OkHttpUtil;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A call of any method. The body is requestBody, else content as plain text; without either, the
 * params go in the query string for GET and HEAD and form-encoded in the body otherwise. The URL
 * goes through the server address setting (OkHttpUtil.realUrl).
 */
public class OtherRequest {
    private final RequestBody requestBody;
    private final String content;
    private final String method;
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, so a malformed or
        // relative url fails here before any call is made.
        HttpUrl.Builder httpUrl = HttpUrl.get(OkHttpUtil.realUrl(url)).newBuilder();
        RequestBody body = requestBody;
        if (body == null && content != null) {
            body = RequestBody.create(MediaType.get("text/plain;charset=utf-8"), content);
        }
        // For params {a=1} with no requestBody and no content, a GET becomes ?a=1 and keeps a null
        // body, as OkHttp requires for GET and HEAD. A POST with the same params takes the branch
        // below and sends a=1 form-encoded.
        if (body == null && ("GET".equals(method) || "HEAD".equals(method))) {
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    httpUrl.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        } else if (body == null) {
            // A form body is built even when params is null, leaving it empty, because OkHttp
            // rejects a null body for POST and similar methods.
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            body = form.build();
        }
        // tag is what OkHttpUtil.cancleRequest compares against, by identity, to find calls to
        // cancel.
        Request.Builder request = new Request.Builder().url(httpUrl.build()).method(method, body).tag(tag);
        if (headers != null) {
            // Headers.of rejects null names or values.
            request.headers(Headers.of(headers));
        }
        return new RequestCall(request.build(), id);
    }
}
