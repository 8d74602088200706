/*
 * Loads images into ImageViews with Glide after mapping the address through OkHttpUtil.realUrl,
 * optionally cropped to a circle, and clears Glide's caches. CircleTransform center-crops the
 * source to a square, takes a bitmap of that size from Glide's pool or allocates one, and paints
 * the square through a shader as a filled circle.
 */
package com.androidkun.frame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.androidkun.frame.net.utils.OkHttpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide加载图片；服务器图片地址经OkHttpUtil.realUrl（服务器地址设置）
 */
public class GlideUtils {

    /**
     * 加载网络图片或本地图片路径
     */
    public static void disPlay(Context context, String url, ImageView imageView) {
        Glide.with(context).load(OkHttpUtil.realUrl(url)).into(imageView);
    }

    /**
     * 加载为圆形图片（网络图片或本地图片路径）
     */
    public static void disPlayCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(OkHttpUtil.realUrl(url)).transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 清除Glide的内存缓存和磁盘缓存（磁盘缓存在子线程清除）
     */
    public static void cleanCache(Context context) {
        // The application context keeps the background thread from holding on to an Activity.
        final Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        // Glide requires clearDiskCache off the main thread and clearMemory on it, so only the
        // disk clear goes to a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    /**
     * 居中裁成正方形后画成圆形
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // e.g. a 300x200 source gives size 200, x 50 and y 0, keeping the middle 200x200;
            // outWidth and outHeight are not used.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // With the shader at the origin and a circle of radius size / 2 centered at (r, r),
            // each pixel inside the circle shows the matching pixel of the square.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache keys, so it must stay unique and change if the
            // drawing changes.
            return "com.androidkun.frame.utils.GlideUtils.CircleTransform";
        }
    }
}
