/*
 * Shows which third-party accounts are linked to the current user's phone number, and links new
 * ones. On creation it posts the phone to the validate-bind endpoint and marks each platform that
 * is already linked. Tapping the WeChat, QQ or Weibo row runs the social SDK's OAuth flow, fetches
 * that platform's profile, fills threeLoginReq with a type code and an open id, and posts it to
 * the bind endpoint. Both requests report back through the RequestCallBack methods, and onSuccess
 * tells them apart by URL. threeLoginReq and type are shared between the auth callbacks and
 * onSuccess, so a bind response is matched to the most recently authorized platform.
 */
package com.androidkun.frame.activity.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.req.ThreeLoginReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.CheckNumBindResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class NumBindActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.text_bind_weixin)
    TextView text_bind_weixin;
    @BindView(R.id.text_bind_weibo)
    TextView text_bind_weibo;
    @BindView(R.id.text_bind_qq)
    TextView text_bind_qq;
    @BindView(R.id.text_phone)
    TextView text_phone;

    private String phone;
    /**
     * Platform code of the last completed authorization: "1" for QQ, "2" for WeChat, "3" for
     * Weibo. onSuccess reads it to choose which row to mark.
     */
    private String type;
    /**
     * One request object is reused for both calls. initView sets the phone once, and each
     * authorization overwrites type and openId before posting.
     */
    private ThreeLoginReq threeLoginReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_bind);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The phone comes from the in-memory current user, so CurUser must already hold a user
        // here. The same phone goes out with every later bind request.
        phone = CurUser.getCurUser().getPhone();
        text_phone.setText(phone);
        threeLoginReq = new ThreeLoginReq();
        threeLoginReq.setPhone(phone);
        // The check runs immediately. startRequest shows the loading dialog, and onSuccess marks
        // the rows that are already bound.
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/validateBind", threeLoginReq, this);
    }

    @OnClick(R.id.rel_bind_phone)
    public void rel_bind_phone() {

    }

    @OnClick(R.id.rel_bind_weixin)
    public void rel_bind_weixin() {
        doAuthBind(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.rel_bind_qq)
    public void rel_bind_qq() {

        doAuthBind(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.rel_bind_weibo)
    public void rel_bind_weibo() {
        doAuthBind(SHARE_MEDIA.SINA);
    }

    /**
     * Results arrive on authListener. The SDK delivers them only if onActivityResult forwards the
     * platform's auth result to it.
     */
    private void doAuthBind(SHARE_MEDIA platform) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, authListener);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
            // After authorization succeeds, the profile is fetched and the id is taken from the
            // profile map rather than from the authorization data.
            UMShareAPI.get(NumBindActivity.this).getPlatformInfo(NumBindActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // QQ and WeChat profiles carry the id under "openid", while Weibo carries it
                    // under "id".
                    if (share_media.equals(SHARE_MEDIA.QQ)) {
                        //qq授权
                        type = "1";
                        threeLoginReq.setType(type);
                        threeLoginReq.setOpenId(map.get("openid"));
                    } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                        //微信授权
                        type = "2";
                        threeLoginReq.setType(type);
                        threeLoginReq.setOpenId(map.get("openid"));
                    } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                        //微博授权
                        type = "3";
                        threeLoginReq.setType(type);
                        threeLoginReq.setOpenId(map.get("id"));
                    }
                    // The response to this post is handled in the bindThreePart branch of
                    // onSuccess.
                    bingThreePart();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    T.showShort("绑定失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            T.showShort("绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            T.showShort("取消绑定");
        }
    };

    private void bingThreePart() {
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/bindThreePart", threeLoginReq, this);
    }

    @Override
    public void startRequest(String url) {
        // Every request from this screen shows the loading dialog, with this activity as its
        // cancel listener.
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String error) {
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String result) {
        // Both endpoints share these callbacks, so the URL decides how the body is parsed.
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/validateBind")) {
            CheckNumBindResult checkNumBindResult = GsonUtil.getGson().fromJson(result, CheckNumBindResult.class);
            // Rows are only ever set to bound here; a platform reported as unbound keeps the
            // layout's text. The three flags are checked independently, so qq and wx both true
            // marks two rows.
            if (checkNumBindResult.getMsg().equals("success")) {
                if (checkNumBindResult.isQqBind()) {
                    setResult(text_bind_qq);
                }
                if (checkNumBindResult.isWbBind()) {
                    setResult(text_bind_weibo);
                }
                if (checkNumBindResult.isWxBind()) {
                    setResult(text_bind_weixin);
                }
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/regist/bindThreePart")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(result, BaseResult.class);
            if (baseResult.getMsg().equals("success")) {
                // type holds the platform of the last authorization. For example, a QQ login sets
                // "1", and a success reply then marks the QQ row.
                if (type.equals("1")) {
                    setResult(text_bind_qq);
                } else if (type.equals("2")) {
                    setResult(text_bind_weixin);
                } else if (type.equals("3")) {
                    setResult(text_bind_weibo);
                }
            } else {
                // When the bind is rejected, the server's result text is shown as the toast.
                T.showShort(baseResult.getResult());
            }
        }
    }

    private void setResult(TextView textView) {
        // Replaces the row's status text with "bound" (已绑定).
        textView.setText("已绑定");
    }

    @Override
    public void onDialogCancel() {
        // Cancelling the loading dialog cancels the requests tagged with this activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK needs the result from the platform's auth screen to deliver callbacks to
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the state bundle to the SDK alongside the activity's own state.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
