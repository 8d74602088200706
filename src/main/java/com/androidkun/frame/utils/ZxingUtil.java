/*
 * Encodes text as a QR code with ZXing, turns the bit matrix into a black-and-white ARGB bitmap,
 * optionally stamps a logo in the middle, and optionally saves it as PNG. An encoding error
 * returns null; a save error is only logged and the bitmap is still returned.
 */
package com.androidkun.frame.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class ZxingUtil {

    /**
     * 生成二维码图片，中间画上logo
     *
     * @param content  二维码内容
     * @param width    宽（0则取二维码本身的大小）
     * @param height   高
     * @param logo     中间的logo，可为null
     * @param filePath 保存为PNG的路径，为空则不保存
     * @return 二维码图片，生成失败为null
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 容错率高，logo遮住的部分仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module, narrower than ZXing's default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix;
        try {
            // ZXing scales the code up to the requested width and height; with 0 it keeps the
            // code's own size, so the bitmap size is read from the matrix afterwards.
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            L.w("createQRImage: " + e.getMessage());
            return null;
        }
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major layout, index y * w + x; set bits are black and the rest white.
                pixels[y * w + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null) {
            addLogo(bitmap, logo);
        }
        if (!TextUtils.isEmpty(filePath)) {
            try {
                FileOutputStream fos = new FileOutputStream(filePath);
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (IOException e) {
                L.w("createQRImage: " + e.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * logo画在中间，边长为二维码的1/5
     */
    private static void addLogo(Bitmap qr, Bitmap logo) {
        // e.g. a 500x500 code gives a 100x100 square at (200, 200); the logo is stretched into it
        // whatever its aspect ratio.
        int size = Math.min(qr.getWidth(), qr.getHeight()) / 5;
        int left = (qr.getWidth() - size) / 2;
        int top = (qr.getHeight() - size) / 2;
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
    }
}
