/*
 * Shows toasts through the application context, gated by the static isShow switch, and skips null
 * or empty messages. showShort keeps one shared Toast and only updates its text and duration, so
 * repeated calls reuse that toast instead of creating new ones; showLong and show build a fresh
 * centered toast each time.
 */
package com.androidkun.frame.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.androidkun.frame.MainApplication;
import com.androidkun.frame.R;

/**
 * 统一管理Toast类
 * <p/>
 */
public class T {
    public static Toast toast = null;
    //用于判断当前是否可以显示
    public static boolean isShow = true;

    /**
     * 私有化构造方法
     */
    private T() {

        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 短时间显示Toast
     *
     */
    public static void showShort(CharSequence message) {
        if (!TextUtils.isEmpty(message) && isShow) {

            if (toast != null) {
                toast.setText(message);
                toast.setDuration(Toast.LENGTH_SHORT);
            } else {
                // Gravity is set only when the shared toast is created; later calls reuse it still
                // centered.
                toast = Toast.makeText(MainApplication.getApplication(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        }
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(CharSequence message) {
        if (!TextUtils.isEmpty(message) && isShow) {

            Toast toast = Toast.makeText(MainApplication.getApplication(), message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 自定义显示Toast时间
     *
     * @param duration 时间
     */
    public static void show(CharSequence message, int duration) {
        if (!TextUtils.isEmpty(message) && isShow) {

            Toast toast = Toast.makeText(MainApplication.getApplication(), message, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 取消当前的短时间Toast
     */
    public static void cancelMyToast() {
        // Only the shared short toast can be cancelled; toasts from showLong, show and showFail
        // are not tracked.
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 请求失败，用来显示给用户无网络
     *
     * @param context
     */
    public static void showFail(Context context) {
        // Unlike the other methods this one takes the caller's context, uses its application
        // context and resources, and does not center the toast.
        if (isShow && context != null) {
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.request_fail), Toast.LENGTH_LONG).show();
        }
    }
}
