// Stand-in for the Umeng social SDK's com.umeng.socialize.UMShareAPI, which no registry serves.
// Sign-in (doOauthVerify, getPlatformInfo) answers with the profile in the system property
// marketshop.signin, a JSON object of strings such as
// {"openid":"o1","id":"o1","screen_name":"小明","gender":"男","profile_image_url":"http://..."}
// (the app reads openid for QQ and WeChat, id for Weibo): onStart, then onComplete with those
// entries; without the setting the user cancels: onStart, then onCancel. The answer comes later on
// the main thread; release() drops an answer not yet given.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI instance = new UMShareAPI();

    private int generation;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * This stub gives the same answer as getPlatformInfo. The Umeng SDK answers authorization with
     * authorization data, not the profile.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, ACTION_GET_PROFILE, listener);
    }

    /** The platform apps answer through the callbacks above; no other app answers here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
        generation++;
    }

    private void signIn(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final int ticket = generation;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ticket != generation) {
                    return;
                }
                String profile = System.getProperty("marketshop.signin");
                listener.onStart(platform);
                if (profile == null || profile.trim().isEmpty()) {
                    listener.onCancel(platform, action);
                } else {
                    Map<String, String> data = new Gson().fromJson(profile, new TypeToken<Map<String, String>>() {
                    }.getType());
                    listener.onComplete(platform, action, data);
                }
            }
        });
    }
}
