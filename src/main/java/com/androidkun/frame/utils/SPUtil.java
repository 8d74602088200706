/*
 * Stores and reads typed values in one private SharedPreferences file, choosing the typed call by
 * the runtime type of the value to save or of the default to read. A key must be read with the
 * same type it was saved with, since SharedPreferences throws ClassCastException on a mismatch.
 * cleanUserData removes a fixed key list in one edit.
 */
package com.androidkun.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    /**
     * 登录用户的数据，注销时清除
     */
    private static final String[] USER_KEYS = {"SP_PWD", "SP_OPENID", "SP_TYPE", "SP_PHONE", "SP_GGNUM"};

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存：String、Integer、Boolean、Float、Long，其他类型存为toString()
     */
    public static void saveData(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, e.g. a Double, is stored as its toString text and must be read back
            // with a String or null default; a null value removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a following
        // getData already sees the value.
        editor.apply();
    }

    /**
     * 按默认值的类型读取；默认值为null时按String读取
     */
    public static Object getData(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or one of any other type reads a String; with a Double default, a missing
        // key returns that default's text.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 清除登录用户的数据（密码、第三方账号、手机号、GG号），保留登录账号、引导页标记和搜索历史
     */
    public static void cleanUserData(Context context) {
        SharedPreferences.Editor editor = getSp(context).edit();
        for (String key : USER_KEYS) {
            // All removals share one editor and one apply so they take effect together.
            editor.remove(key);
        }
        editor.apply();
    }
}
