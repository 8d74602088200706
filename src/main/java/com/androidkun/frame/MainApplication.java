package com.androidkun.frame;

import android.app.Application;
import android.content.Context;

import com.raldefen.eventbus.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 应用入口：全局Context、缓存目录，以及带索引的默认EventBus
 */
public class MainApplication extends Application {

    private static Context application;

    /**
     * 缓存文件夹（拍照、压缩后的图片），以"/"结尾
     */
    public static String CACHE_FILE;
    /**
     * 应用文件夹，以"/"结尾
     */
    public static String APP_FILE;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        CACHE_FILE = getCacheDir().getAbsolutePath() + "/cache/";
        APP_FILE = getFilesDir().getAbsolutePath() + "/app/";
        try {
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // 同一进程中默认EventBus已安装（再次创建Application时）
        }
    }

    public static Context getApplication() {
        return application;
    }
}
