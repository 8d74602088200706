/*
 * Hands out one shared Gson instance, which Gson permits across threads.
 */
package com.androidkun.frame.net.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
