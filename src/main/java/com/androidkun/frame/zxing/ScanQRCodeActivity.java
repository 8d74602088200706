/*
 * Takes one picture from Camera.capture() as soon as it is created, reads a QR code from it, acts
 * on the result and finishes. decode turns the bitmap into text, or null. handleResult parses the
 * text as a QrCodeBean. For type "1" it parses the content again to get a user id and opens
 * PersentDetailActivity for that id. Every other outcome ends in a message.
 */
package com.androidkun.frame.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.entity.QrCodeBean;
import com.androidkun.frame.entity.result.QrCodeAddUserBean;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.utils.T;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.HashMap;
import java.util.Map;

import standin.camera.Camera;

/**
 * 扫一扫：识别相机拍到的二维码（MyQrCodeActivity生成的QrCodeBean），加好友类型打开该用户的名片
 */
public class ScanQRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        handleResult(decode(Camera.capture()));
        // The screen closes after this single attempt, whether or not another screen was started.
        finish();
    }

    /**
     * 识别图片中的二维码，没有图片或识别不出为null
     */
    private String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The array holds one int per pixel, so a 1920 by 1080 picture needs about two million
        // ints, around 8 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The ARGB pixels become luminance values, and HybridBinarizer turns those into black and
        // white for the reader.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // TRY_HARDER spends more time searching for a code. The character set hint governs how the
        // code's bytes are read as text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void handleResult(String text) {
        if (text == null) {
            T.showShort("未识别到二维码");
            return;
        }
        try {
            QrCodeBean qrCodeBean = GsonUtil.getGson().fromJson(text, QrCodeBean.class);
            // Text that isn't this JSON shape, a type other than "1", or content without a uid all
            // fall through to the message below.
            if (qrCodeBean != null && "1".equals(qrCodeBean.getType())) {
                //加好友类型二维码
                QrCodeAddUserBean addUserBean = GsonUtil.getGson().fromJson(qrCodeBean.getContent(), QrCodeAddUserBean.class);
                if (addUserBean != null && addUserBean.getUid() != null) {
                    PersentDetailActivity.start(activity, addUserBean.getUid(), 3);
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        T.showShort("无法识别该二维码");
    }
}
