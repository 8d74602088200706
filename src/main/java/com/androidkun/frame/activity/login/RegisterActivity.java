/*
 * Runs the first registration step: asks for an SMS code for a phone number, then, once a
 * well-formed code is entered while the countdown is running, passes the phone and code to
 * RegisterNextActivity. A successful msgValidate reply starts TimeDownCount, which disables the
 * code button for 90 seconds and sets the isVaild field that checkEditData requires. The loading
 * dialog is shown and dismissed only around the msgValidate request, and the screen finishes when
 * a login-success event arrives on EventBus.
 */
package com.androidkun.frame.activity.login;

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
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.req.RegisterReq;
import com.androidkun.frame.entity.result.MsgValidateResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.FormatCheckUtils;
import com.androidkun.frame.utils.ImageUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.btn_regist_next)
    Button btn_regist_next;
    @BindView(R.id.edit_regist_num)
    EditText edit_regist_num;
    @BindView(R.id.edit_regist_code)
    EditText edit_regist_code;

    /**
     * Created in initView with 90000 ms in total and 1000 ms ticks; started only after a
     * successful code request and cancelled in onDestroy.
     */
    private TimeDownCount timeDownCount;
    /**
     * True only while the countdown runs, so checkEditData accepts a code only within 90 seconds
     * of a successful request.
     */
    private boolean isVaild = false;
    /**
     * Held so onDestroy can recycle it.
     */
    private Bitmap backGround;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        //设置背景
        final View contentView = findViewById(R.id.activity_register);
        // Posted so the view has been laid out and the bitmap is decoded at its real width and
        // height.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                backGround = ImageUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.img_login_background, contentView.getWidth(), contentView.getHeight());
                BitmapDrawable drawable = new BitmapDrawable(backGround);
                contentView.setBackgroundDrawable(drawable);
            }
        });

        initView();

    }


    /**
     * 初始化
     */
    private void initView() {
        //倒计时
        timeDownCount = new TimeDownCount(90000, 1000);
        CommUtils.checkEditextsContent(btn_regist_next, edit_regist_num, edit_regist_code);


    }

    /**
     * 返回
     */
    @OnClick(R.id.imgbtn_back)
    public void imgbtn_back() {
        finish();
    }

    /**
     * 获取验证码按钮
     */
    @OnClick(R.id.btn_get_code)
    public void btn_get_code() {
        // Not trimmed here, unlike btn_regist_next, so a number with surrounding spaces is checked
        // as typed.
        String num = edit_regist_num.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            if (FormatCheckUtils.isPhone(num)) {
                RegisterReq registerReq = new RegisterReq();
                registerReq.setPhone(num);
                // startRequest, finishRequest, onFail and onSuccess all compare against this same
                // URL string.
                curUrl = "http://203.0.113.10:8080/marketshop/regist/msgValidate";
                OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, curUrl, registerReq, this);

            } else {
                T.showShort("请输入正确的手机号码");
            }
        } else {
            T.showShort("手机号码不能为空");
        }


    }


    /**
     * An inner class so its callbacks can change btn_get_code and the isVaild field of the
     * enclosing activity.
     */
    class TimeDownCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_code.setEnabled(false);
            // Whole seconds left, rounded down: 89500 ms left shows "89 秒".
            btn_get_code.setText(millisUntilFinished / 1000 + " 秒");
            // Set on every tick, which opens the window that checkEditData's last check requires.
            isVaild = true;

        }

        @Override
        public void onFinish() {
            btn_get_code.setEnabled(true);
            btn_get_code.setText("获取验证码");
            // Once the window closes, the same code is refused and the user has to request a new
            // one.
            isVaild = false;

        }
    }

    /**
     * 下一步
     */
    @OnClick(R.id.btn_regist_next)
    public void btn_regist_next() {
        String num = edit_regist_num.getText().toString().trim();
        String code = edit_regist_code.getText().toString().trim();
        // The code is only checked for format and timing here; it is passed on with the phone
        // number for the next step.
        if (checkEditData(num, code)) {
            Intent intent = new Intent(RegisterActivity.this, RegisterNextActivity.class);
            intent.putExtra("phone", num);
            intent.putExtra("code", code);
            startActivity(intent);//跳转到下一步进行密码设置
        }
    }

    public boolean checkEditData(String phone, String code) {
        // This local shadows the isVaild field, which is read below as this.isVaild. The first
        // failing check wins and only its message is shown.
        boolean isVaild = true;
        if (TextUtils.isEmpty(phone)) {
            isVaild = false;
            T.showShort("请输入手机号码");
        } else if (TextUtils.isEmpty(code)) {
            isVaild = false;
            T.showShort("请输入验证码");
        } else if (!FormatCheckUtils.isPhone(phone)) {
            isVaild = false;
            T.showShort("请输入正确的手机号码");
        } else if (!FormatCheckUtils.isNumeric(code)) {
            isVaild = false;
            T.showShort("请输入正确的验证码");
        } else if (code.length() != 6) {
            isVaild = false;
            T.showShort("请输入正确的验证码");
        } else if(!this.isVaild){
            isVaild = false;
            T.showShort("请输入正确的验证码");
        }
        return isVaild;
    }

    /**
     * Finishes this screen when LoginActivity posts its success event, so it does not stay on the
     * back stack after a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_LOGIN_SUCCESS:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void startRequest(String url) {
        // Only the code request shows the dialog, with this activity as its cancel listener.
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate")) {
            // Unlike LoginActivity, the dialog closes here as soon as the request finishes,
            // whatever the result.
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String message) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate")) {
            MsgValidateResult msgValidateResult = GsonUtil.getGson().fromJson(response, MsgValidateResult.class);
            if (msgValidateResult.getMsg().equals("success")) {
                // The countdown starts only after the server confirms the code was sent, so a
                // failed request leaves the button enabled and the code window closed.
                timeDownCount.start();
                T.showShort("获取验证码成功");
            } else {
                T.showShort(msgValidateResult.getResult());
            }
        }

    }

    @Override
    public void onDialogCancel() {
        //当网络请求dialog被取消时取消该次请求
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops further ticks from updating btn_get_code after the activity is gone.
        timeDownCount.cancel();
        if (backGround != null) {
            backGround.recycle();
        }
    }


}
