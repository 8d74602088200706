/*
 * Single shared entry point for backend calls, all over one OkHttpClient. requestData and
 * requestDataWidthToken turn a body into the json parameter, plus token for the second one, and
 * send it through send as a GET query or a POST form. uploadFile and uploadFiles send the same
 * parameters, with the token, and file parts as a multipart POST. Every call is tagged with its
 * Context so cancleRequest can find it. answer adapts RequestCall's Callback to RequestCallBack
 * and unwraps and, when enabled, decrypts the reply's json field.
 */
package com.androidkun.frame.net.utils;

import android.content.Context;

import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.okhttp.builder.GetBuilder;
import com.androidkun.frame.net.okhttp.callback.Callback;
import com.androidkun.frame.net.okhttp.request.OtherRequest;
import com.androidkun.frame.net.okhttp.request.RequestCall;
import com.androidkun.frame.utils.encrypt.EncryptionUtil;
import com.androidkun.frame.utils.encrypt.ResponseBean;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every call to the backend. The body travels as the parameter json (Gson text, encrypted when
 * URL.isEncrypt); the reply {"json": ...} is decrypted and handed to onSuccess. Callbacks run on the
 * main thread and get the URL as the caller wrote it; calls are tagged with their Context.
 */
public class OkHttpUtil {
    /**
     * realUrl matches this prefix; whatever follows it up to the first slash is the host's
     * remaining part.
     */
    private static final String FIXED_HOSTS = "http://203.0.113.";
    private static OkHttpUtil okHttpUtil;
    /**
     * One client shared by every call, so cancleRequest can see all queued and running calls
     * through its dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Created lazily under the class lock; every caller shares this instance and its client.
     */
    public static synchronized OkHttpUtil getOkHttpUtil() {
        if (okHttpUtil == null) {
            okHttpUtil = new OkHttpUtil();
        }
        return okHttpUtil;
    }

    /**
     * The server address setting: with the system property marketshop.server set, a URL on the
     * fixed hosts goes to that base instead, path and query kept.
     */
    public static String realUrl(String url) {
        String base = System.getProperty("marketshop.server");
        // An unset or empty property, a null url, or a url that doesn't start with FIXED_HOSTS is
        // returned unchanged.
        if (base == null || base.isEmpty() || url == null || !url.startsWith(FIXED_HOSTS)) {
            return url;
        }
        // With the property set to base B and url equal to FIXED_HOSTS + N/api/x?y=1, the first
        // slash after the prefix starts /api, which gives B/api/x?y=1. If no slash follows the
        // prefix, the result is B alone.
        int path = url.indexOf('/', FIXED_HOSTS.length());
        return base + (path < 0 ? "" : url.substring(path));
    }

    public void requestData(Context context, int method, String url, Object body, RequestCallBack callBack) {
        send(context, method, url, params(body, null), callBack);
    }

    public void requestDataWidthToken(Context context, int method, String url, Object body, RequestCallBack callBack) {
        // CurUser.getCurUser() must be non-null here; a null token is simply left out of the
        // parameters.
        send(context, method, url, params(body, CurUser.getCurUser().getToken()), callBack);
    }

    public void uploadFile(Context context, int method, String localPath, String url, Object body, RequestCallBack callBack) {
        Map<String, File> files = new LinkedHashMap<>();
        // Sends the single file as the part named file and delegates to uploadFiles, which always
        // adds the token.
        files.put("file", new File(localPath));
        uploadFiles(context, files, url, body, callBack);
    }

    public void uploadFiles(Context context, Map<String, File> files, String url, Object body, RequestCallBack callBack) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Parameter parts come first, in map order, followed by one part per file carrying the
        // file name and typed application/octet-stream.
        for (Map.Entry<String, String> e : params(body, CurUser.getCurUser().getToken()).entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.get("application/octet-stream"), e.getValue()));
        }
        // Because the multipart body is passed as requestBody, OtherRequest skips its own params
        // handling; the url still goes through realUrl.
        new OtherRequest(multipart.build(), null, "POST", url, context, null, null, 0).build()
                .execute(client, answer(url, callBack));
    }

    /**
     * Cancels the calls made with this context; they report nothing more.
     */
    public void cancleRequest(Context context) {
        // Checks both queued and running calls; a call that has already finished is unaffected.
        for (Call call : client.dispatcher().queuedCalls()) {
            // Matches with ==, so only the very same Context instance cancels its calls.
            if (call.request().tag() == context) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request().tag() == context) {
                call.cancel();
            }
        }
    }

    private void send(Context context, int method, String url, Map<String, String> params, RequestCallBack callBack) {
        // URL.GET selects a query-string GET through GetBuilder; any other method value is sent as
        // a form POST.
        RequestCall call = method == URL.GET
                ? new GetBuilder().params(params).url(url).tag(context).build()
                : new OtherRequest(null, null, "POST", url, context, params, null, 0).build();
        call.execute(client, answer(url, callBack));
    }

    private static Map<String, String> params(Object body, String token) {
        // A String body is sent as is, any other object as its Gson JSON, and null as an empty
        // string. For example, a map with a=1 becomes the text {"a":1} before optional encryption.
        String text = body == null ? "" : body instanceof String ? (String) body : GsonUtil.getGson().toJson(body);
        Map<String, String> params = new LinkedHashMap<>();
        try {
            params.put("json", URL.isEncrypt ? EncryptionUtil.Encrypt(text, EncryptionUtil.ENCRYPTION_KEY) : text);
        } catch (Exception e) {
            // An encryption failure is rethrown unchecked, so it reaches the caller of requestData
            // synchronously rather than going to onFail.
            throw new RuntimeException(e);
        }
        // The token goes after json, so the form or query reads json=... then token=....
        if (token != null) {
            params.put("token", token);
        }
        return params;
    }

    /**
     * url is the caller's own string, not the realUrl result, so callbacks can compare it against
     * the same constants they passed in.
     */
    private static Callback<String> answer(final String url, final RequestCallBack callBack) {
        return new Callback<String>() {
            @Override
            public void onBefore(Request request, int id) {
                callBack.startRequest(url);
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // Any exception here, such as a body that isn't valid JSON or a decryption error,
                // is reported through onError as onFail.
                String json = GsonUtil.getGson().fromJson(response.body().string(), ResponseBean.class).getJson();
                return URL.isEncrypt ? EncryptionUtil.Decrypt(json) : json;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // getMessage() can be null for some exceptions, so onFail may receive a null
                // message.
                callBack.onFail(url, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(url, response);
            }

            @Override
            public void onAfter(int id) {
                // finishRequest follows both success and failure, except when a call cancelled
                // through cancleRequest ends on the failure path.
                callBack.finishRequest(url);
            }
        };
    }
}
