/*
 * Shows the current user's name and a QR code for that user. The code's text is JSON for a
 * QrCodeBean of type "1", whose content is itself a JSON string holding the user's uid. The avatar
 * is fetched on a new thread, and the QR image is then drawn on the UI thread through the image
 * view's post, sized to the view with the avatar passed in.
 */
package com.androidkun.frame.activity.me.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.QrCodeBean;
import com.androidkun.frame.entity.result.QrCodeAddUserBean;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.utils.ImageUtils;
import com.androidkun.frame.utils.ZxingUtil;

public class MyQrCodeActivity extends BaseActivity {

    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;
    @BindView(R.id.text_username)
    TextView text_username;
    Bitmap headBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);
        // Binds through the activity reference held by BaseActivity.
        ButterKnife.bind(activity);
        initView();
    }

    private void initView() {

        text_username.setText(CurUser.getCurUser().getUserName());

        QrCodeAddUserBean addUserBean = new QrCodeAddUserBean();
        addUserBean.setUid(CurUser.getCurUser().getUid());
       // This JSON becomes a string field of the outer bean, so the QR text is JSON nested inside
       // JSON.
       final String contentJson = GsonUtil.getGson().toJson(addUserBean);//添加好友类型二维码内容

        final QrCodeBean qrcode = new QrCodeBean();
        qrcode.setType("1");
        qrcode.setContent(contentJson);
        final String json = GsonUtil.getGson().toJson(qrcode);//二维码

        // The avatar download runs off the UI thread; the image view is touched only inside the
        // posted runnable.
        new Thread(new Runnable() {
            @Override
            public void run() {
                headBitmap = ImageUtils.returnBitmap("http://203.0.113.1:8080/marketshop/" + CurUser.getCurUser().getHeadimg());// 获取头像
                img_qrcode.post(new Runnable() {
                    @Override
                    public void run() {
                        // Width and height are read when the posted runnable runs, and headBitmap
                        // is whatever returnBitmap produced on the background thread.
                        Bitmap bitmap = ZxingUtil.createQRImage(json, img_qrcode.getWidth(), img_qrcode.getHeight(), headBitmap, "");
                        img_qrcode.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }


    /**
     * Starts this screen with no extras; everything it shows comes from CurUser.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyQrCodeActivity.class);
        context.startActivity(starter);
    }

}
