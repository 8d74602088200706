/*
 * Runs the reset-password screen, where the user asks for an SMS code and then submits phone, code
 * and new password. Both requests go through OkHttpUtil with this activity as the RequestCallBack,
 * so startRequest, finishRequest, onFail and onSuccess all branch on the request URL. A successful
 * code request starts TimeDownCount, whose ticks set isVaild, and the next-step handler sends the
 * update only while that flag is true. A successful update stores the hashed password in CurUser
 * and preferences and returns to the login screen.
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
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.RegisterReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.MsgValidateResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.FormatCheckUtils;
import com.androidkun.frame.utils.ImageUtils;
import com.androidkun.frame.utils.Md5Util;
import com.androidkun.frame.utils.SPUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * Desc: 忘记密码页面
 */

public class ForgetPwdActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {
    @BindView(R.id.btn_forget_getcode)
    Button btn_forget_getcode;

    @BindView(R.id.btn_forget_next)
    Button btn_forget_next;
    @BindView(R.id.edit_forget_num)
    EditText edit_forget_num;
    @BindView(R.id.edit_forget_code)
    EditText edit_forget_code;
    @BindView(R.id.edit_forget_pwd)
    EditText edit_forget_pwd;

    private Bitmap backGround;
    private TimeDownCount timeDownCount;
    private LoadingDialog mLoadingDialong;
    private String phone;
    private String pwd;
    /**
     * True only while the countdown runs after a code was sent; it gates the update request in
     * btn_forget_next.
     */
    private boolean isVaild = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        final View contentView = findViewById(R.id.activity_forgetpwd);
        // The view has zero width and height until layout, so decoding is posted to run after
        // layout, letting the bitmap be sampled to the real screen size.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                backGround = ImageUtils.decodeSampledBitmapFromResource(getResources(),
                        R.drawable.img_login_background, contentView.getWidth(), contentView.getHeight());
                BitmapDrawable bitmapDrawable = new BitmapDrawable(backGround);
                contentView.setBackgroundDrawable(bitmapDrawable);
            }
        });
        initView();
    }


    private void initView() {
        // 90000 ms in 1000 ms ticks keeps the code button disabled for 90 seconds, with the label
        // counting down from about 90.
        timeDownCount = new TimeDownCount(90000, 1000);
        CommUtils.checkEditextsContent(btn_forget_next, edit_forget_num, edit_forget_code, edit_forget_pwd);
    }

    @OnClick(R.id.btn_forget_getcode)
    public void btn_forget_getcode() {
        String phoneNo = edit_forget_num.getText().toString();
        // An empty or malformed number only shows a toast, and no request is sent.
        if (!TextUtils.isEmpty(phoneNo)) {
            if (FormatCheckUtils.isPhone(phoneNo)) {
                RegisterReq req = new RegisterReq();
                req.setPhone(phoneNo);
                // The same address string is matched in the callbacks below to recognise this
                // request's responses.
                curUrl = "http://203.0.113.10:8080/marketshop/regist/msgValidate";
                OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, curUrl, req, this);
            } else {
                T.showShort("请输入正确的手机号码");
            }

        } else {
            T.showShort("手机号码不能为空");
        }
    }

    @OnClick(R.id.btn_forget_next)
    public void btn_forget_next() {
        phone = edit_forget_num.getText().toString().trim();
        String code = edit_forget_code.getText().toString().trim();
        pwd = edit_forget_pwd.getText().toString().trim();
        // A failed check shows one toast from checkEditData; a passed check still sends nothing
        // unless the countdown is active, so after 90 seconds a new code must be requested first.
        if (checkEditData(phone, code, pwd)) {
            if (isVaild) {
                User user = new User();
                user.setPhone(phone);
                // Only the MD5 hash is sent, and the same hash is stored locally on success.
                user.setPassword(Md5Util.encrypt(pwd));
                user.setValidateNum(code);
                OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/updPwd", user, this);
            }
        }
    }

    @OnClick(R.id.imgbtn_back)
    public void imgbtn_back() {
        finish();
    }


    //检验手机号码,验证码，密码是否为空及格式是否正确
    public boolean checkEditData(String phoneNum, String code, String pwd) {
        boolean isValid = false;
        if (TextUtils.isEmpty(phoneNum)) {
            T.showShort("请输入手机号码");
        } else if (TextUtils.isEmpty(code)) {
            T.showShort("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            T.showShort("请输入密码");
        } else if (!FormatCheckUtils.isPhone(phoneNum)) {
            T.showShort("请输入正确的手机号码");
        } else if (!FormatCheckUtils.isNumeric(code)) {
            T.showShort("请输入正确的验证码");
        } else if (code.length() != 6) {
            T.showShort("请输入正确的验证码");
        } else if (!FormatCheckUtils.passwordFormat(pwd)) {
            T.showShort("请输入正确的密码");
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void startRequest(String url) {
        // Only the two requests this screen issues show the loading dialog; any other URL is
        // ignored.
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate") || url.equals("http://203.0.113.10:8080/marketshop/regist/updPwd")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate") || url.equals("http://203.0.113.10:8080/marketshop/regist/updPwd")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String errorMsg) {
        // Mirrors finishRequest, so the dialog is also closed when a request fails.
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate") || url.equals("http://203.0.113.10:8080/marketshop/regist/updPwd")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onSuccess(String url, String result) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate")) {
            // msg "success" starts the countdown; any other msg shows the server's result text as
            // the toast.
            MsgValidateResult msgValidateResult = GsonUtil.getGson().fromJson(result, MsgValidateResult.class);
            if (msgValidateResult.getMsg().equals("success")) {
                timeDownCount.start();
                T.showShort("发送验证码成功");
            } else {
                T.showShort(msgValidateResult.getResult());
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/regist/updPwd")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(result, BaseResult.class);
            if (baseResult.getMsg().equals("success")) {
                // Hashing pwd again gives the value that was submitted, so CurUser and the SP_PWD
                // preference match it.
                CurUser.getInstance().setPassword(Md5Util.encrypt(pwd));
                CurUser.getInstance().setPhone(phone);
                SPUtil.saveData(activity, "SP_PWD",Md5Util.encrypt(pwd));
                    T.showShort("重置密码成功");
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
            } else {
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Passes this activity to cancleRequest, the same activity given as the first argument of
        // each requestData call.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }


    /**
     * An inner class, so it can change the code button and isVaild directly; each tick shows whole
     * seconds left, e.g. 45300 ms left gives "45 秒".
     */
    class TimeDownCount extends CountDownTimer {

        public TimeDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_forget_getcode.setEnabled(false);
            btn_forget_getcode.setText(millisUntilFinished / 1000 + " 秒");
            isVaild = true;
        }

        @Override
        public void onFinish() {
            btn_forget_getcode.setEnabled(true);
            btn_forget_getcode.setText("获取验证码");
            // Clearing the flag here means the next step can no longer be submitted until a new
            // code is requested.
            isVaild = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views of a destroyed activity.
        timeDownCount.cancel();
        // backGround stays null if the posted decode never ran.
        if (backGround != null) {
            backGround.recycle();
        }
    }
}
