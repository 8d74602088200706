/*
 * Decodes resource bitmaps at a reduced sample size, downloads a bitmap over HttpURLConnection,
 * and recompresses an image file to JPEG under a byte limit into MainApplication.CACHE_FILE.
 * Resource decoding runs twice: first for bounds only to learn the size, then for pixels with a
 * power-of-two sample size from calculateInSampleSize.
 */
package com.androidkun.frame.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.androidkun.frame.MainApplication;
import com.androidkun.frame.net.utils.OkHttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 按需要的宽高缩小采样加载图片资源；宽或高为0时按原图加载
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and returns no bitmap, so the size is known
        // before any pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Doubles while both halved sides still reach the target, so the result stays at least the
        // requested size; e.g. 2000x1000 for 400x300: halves are 1000 and 500, 1 passes, at 2 the
        // height gives 250 < 300, so 2 is used and the image loads at 1000x500.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 下载网络图片（须在子线程调用）；地址经服务器地址设置，失败返回null
     */
    public static Bitmap returnBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            // Any IOException, including a timeout of 10 seconds on connect or read, is logged and
            // gives null; an unreadable stream also gives null from decodeStream.
            conn = (HttpURLConnection) new URL(OkHttpUtil.realUrl(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            L.w("returnBitmap: " + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 把图片压缩成不超过maxSize字节的JPG，存到缓存文件夹
     *
     * @return 压缩后图片的路径（同名文件，位于MainApplication.CACHE_FILE）
     */
    public static String compressBitmap(String path, int maxSize) {
        // The output keeps the source's file name inside the cache folder, replacing any earlier
        // file of that name.
        File out = new File(MainApplication.CACHE_FILE, new File(path).getName());
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // The path is returned even though nothing is written there.
        if (bitmap == null) {
            return out.getAbsolutePath();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 per pass and stops at 10, so there are at most nine retries and the
        // result may still be larger than maxSize.
        while (baos.size() > maxSize && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The file gets the bytes of the last pass held in baos.
        out.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(out);
            baos.writeTo(fos);
            fos.close();
        } catch (IOException e) {
            L.w("compressBitmap: " + e.getMessage());
        }
        return out.getAbsolutePath();
    }
}
