/*
 * Links a third-party login to a phone number. The ThreeLoginReq arrives through start as a
 * Serializable extra; the user requests an SMS code, then submits the phone and code, which are
 * copied into that request and posted. A 90-second countdown begins after a successful code
 * request, and the isVaild flag it sets gates submission. A successful bind logs in to EMClient
 * with the returned account. Once that login succeeds, the user data goes to CurUser and SPUtil,
 * MainActivity starts and a TYPE_LOGIN_SUCCESS event is posted, which this activity's own
 * subscriber receives before finishing. onDestroy releases the EventBus registration, the timer
 * and the background bitmap.
 */
package com.androidkun.frame.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.req.RegisterReq;
import com.androidkun.frame.entity.req.ThreeLoginReq;
import com.androidkun.frame.entity.result.LoginResult;
import com.androidkun.frame.entity.result.MsgValidateResult;
import com.androidkun.frame.huanxing.DemoHelper;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.FormatCheckUtils;
import com.androidkun.frame.utils.ImageUtils;
import com.androidkun.frame.utils.L;
import com.androidkun.frame.utils.SPUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreePartBindPhoneActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {
    @BindView(R.id.edit_regist_num)
    EditText edit_regist_num;
    @BindView(R.id.edit_regist_code)
    EditText edit_regist_code;
    @BindView(R.id.btn_regist_next)
    Button btn_regist_next;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    private TimeDownCount timeDownCount;
    /**
     * True only while the countdown is ticking; checkEditData refuses to submit when it is false,
     * so a code can be submitted only during the countdown that follows a successful code request.
     */
    private boolean isVaild = false;
    private Bitmap backGround;
    private ThreeLoginReq threeLoginReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_part_bind_phone);
        // Registered here and unregistered in onDestroy, so refreshData receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        final View contentView = findViewById(R.id.activity_bind_phone_next);
        // Posted so the bitmap is sampled to the view's size after layout, when its width and
        // height are known.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                backGround = ImageUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.img_login_background, contentView.getWidth(), contentView.getHeight());
                BitmapDrawable bd = new BitmapDrawable(backGround);
                contentView.setBackgroundDrawable(bd);
            }
        });
        initView();
    }

    /**
     * Packs the request into a Bundle under "threeLoginReq", the key initView reads it back from.
     */
    public static void start(Context context, ThreeLoginReq threeLoginReq) {
        Intent starter = new Intent(context, ThreePartBindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("threeLoginReq", threeLoginReq);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    private void initView() {
        threeLoginReq = (ThreeLoginReq) getIntent().getSerializableExtra("threeLoginReq");
        // 90000 ms in total with 1000 ms ticks keeps the code button disabled and counting down
        // from about 90 seconds.
        timeDownCount = new TimeDownCount(90000, 1000);
        CommUtils.checkEditextsContent(btn_regist_next, edit_regist_num, edit_regist_code);
    }

    @OnClick(R.id.imgbtn_back)
    public void imgbtn_back() {
        finish();
    }

    @OnClick(R.id.btn_get_code)
    public void btn_get_code() {
        String phone = edit_regist_num.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (FormatCheckUtils.isPhone(phone)) {
                RegisterReq registerReq = new RegisterReq();
                registerReq.setPhone(phone);
                // curUrl is an inherited field set before the request; onSuccess matches on its
                // url argument instead.
                curUrl = "http://203.0.113.10:8080/marketshop/regist/msgValidate";
                OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, curUrl, registerReq, this);
            } else {
                T.showShort("请输入正确的手机号码");
            }
        } else {
            T.showShort("手机号码不能为空");
        }
    }

    @OnClick(R.id.btn_regist_next)
    public void btn_regist_next() {
        String phone = edit_regist_num.getText().toString().trim();
        String code = edit_regist_code.getText().toString().trim();
        if (checkEditData(phone, code)) {
            // The phone and code are written into the ThreeLoginReq received from the Intent, so
            // the bind request carries the third-party data plus these two values.
            threeLoginReq.setPhone(phone);
            threeLoginReq.setValidateNum(code);
            OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/bindPhone", threeLoginReq, this);
        }
    }

    /**
     * The checks stop at the first failure, each passing one message to T.showShort. Example: code
     * "12345" passes the numeric check but fails the length check, which needs exactly 6
     * characters. A valid 6-digit code is still refused while isVaild is false, that is, before
     * any successful code request or after the countdown has finished.
     */
    public boolean checkEditData(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            T.showShort("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            T.showShort("请输入验证码");
            return false;
        }
        if (!FormatCheckUtils.isPhone(phone)) {
            T.showShort("请输入正确的手机号码");
            return false;
        }
        if (!FormatCheckUtils.isNumeric(code)) {
            T.showShort("请输入正确的验证码");
            return false;
        }
        if (code.length() != 6) {
            T.showShort("请输入正确的验证码");
            return false;
        }
        if (!isVaild) {
            T.showShort("请输入正确的验证码");
            return false;
        }
        return true;
    }

    @Override
    public void startRequest(String url) {
        // The dialog is shown and hidden for every URL here, which covers both the code request
        // and the bind request.
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String response) {
        disMissLoadingDialog();
    }

    @Override
    public void onSuccess(String url, String response) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate")) {
            MsgValidateResult msgValidateResult = GsonUtil.getGson().fromJson(response, MsgValidateResult.class);
            if (msgValidateResult.getMsg().equals("success")) {
                // Starting the timer only on a "success" reply is what lets isVaild become true on
                // its first tick.
                timeDownCount.start();
                T.showShort("获取验证码成功");
            } else {
                T.showShort(msgValidateResult.getResult());
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/regist/bindPhone")) {
            LoginResult loginResult = GsonUtil.getGson().fromJson(response, LoginResult.class);
            if (loginResult.getMsg().equals("success")) {
                // On a success reply, disMissLoadingDialog is next called from the chat login's
                // onSuccess; on any other reply it is called right here.
                loginHuanXin(loginResult.getHuanxinAccount() + "", loginResult.getHuanXinPassword(), loginResult);
            } else {
                T.showShort(loginResult.getResult());
                disMissLoadingDialog();
            }
        }
    }

    private void loginHuanXin(String account, String pwd, final LoginResult loginResult) {
        // onError wraps its message in runOnUiThread, so the message can be shown whatever thread
        // the callback runs on.
        EMClient.getInstance().login(account, pwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                L.w("环信登录成功");
                disMissLoadingDialog();
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // setLoginData runs before the avatar URL is built from
                // CurUser.getCurUser().getHeadimg().
                setLoginData(loginResult);
                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserAvatar("http://203.0.113.10:8080/marketshop/" + CurUser.getCurUser().getHeadimg());
                startActivity(new Intent(activity, MainActivity.class));
                EventMessage eventMessage = new EventMessage(EventMessage.TYPE_LOGIN_SUCCESS);
                // The event also reaches this activity's own refreshData, which finishes it, and
                // any other registered subscriber.
                EventBus.getDefault().post(eventMessage);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                L.w("环信登录失败：" + code + "  msg:" + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort("登录聊天服务器失败！");
                    }
                });
            }
        });
    }

    private void setLoginData(LoginResult loginResult) {
        // The openId and type are saved from the original request, not from the reply; the
        // remaining user fields come from loginResult.
        SPUtil.saveData(activity, "SP_OPENID", threeLoginReq.getOpenId());
        SPUtil.saveData(activity, "SP_TYPE", threeLoginReq.getType());
        CurUser.getCurUser().setPhone(loginResult.getPhone());
        CurUser.getInstance().setToken(loginResult.getToken());
        CurUser.getInstance().setUid(loginResult.getUid() + "");
        CurUser.getInstance().setUserName(loginResult.getUserName());
        CurUser.getInstance().setHeadimg(loginResult.getImg());
        CurUser.getInstance().setPersonalSign(loginResult.getPersonalSign());
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    /**
     * onTick disables the code button and shows the remaining whole seconds, so 45300 ms left
     * shows 45; onFinish re-enables the button and clears isVaild.
     */
    class TimeDownCount extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_code.setEnabled(false);
            btn_get_code.setText(millisUntilFinished / 1000 + " 秒");
            isVaild = true;
        }

        @Override
        public void onFinish() {
            btn_get_code.setEnabled(true);
            btn_get_code.setText("获取验证码");
            isVaild = false;
        }
    }

    /**
     * Runs on the main thread; only TYPE_LOGIN_SUCCESS finishes the activity, and every other type
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_LOGIN_SUCCESS:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops further ticks from touching btn_get_code after the activity is gone.
        timeDownCount.cancel();
        if (backGround != null) {
            backGround.recycle();
        }
    }
}
