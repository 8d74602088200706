/*
 * Debounces clicks with one static timestamp shared by all callers in the process, compared
 * against elapsedRealtime.
 */
package com.androidkun.frame.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the first call pass even when elapsedRealtime is still
     * small just after boot.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * @return true：距上次有效点击不足1秒，应忽略本次点击
     */
    public static boolean isDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the time, so rapid repeated taps don't extend the block.
        lastClickTime = time;
        return false;
    }
}
