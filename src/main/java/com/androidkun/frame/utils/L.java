/*
 * Thin wrapper over android.util.Log at warning level, with a fixed default tag or a caller's tag;
 * it can't be instantiated.
 */
package com.androidkun.frame.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "frame";

    private L() {
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
