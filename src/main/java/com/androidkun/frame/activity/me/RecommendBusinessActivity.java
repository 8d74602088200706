/*
 * Lets a user recommend a merchant by entering a GG number, the merchant's phone and a six-digit
 * SMS code. Get-code checks the phone and posts it to the message-validation endpoint. On a
 * success reply a 90-second countdown starts, which locks the get-code button and sets isVaild.
 * Commit validates all three inputs and sends the recommend request with the token only while
 * isVaild is true. Replies come back through the RequestCallBack methods, which show or dismiss
 * the loading dialog, parse the JSON with Gson, and either toast the server text or finish on
 * success.
 */
package com.androidkun.frame.activity.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.req.RecommedReq;
import com.androidkun.frame.entity.req.RegisterReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.MsgValidateResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.FormatCheckUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class RecommendBusinessActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.edit_gg_num)
    EditText edit_gg_num;
    @BindView(R.id.edit_commed_phone)
    EditText edit_commed_phone;
    @BindView(R.id.edit_commed_code)
    EditText edit_commed_code;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    /**
     * Started only after a code is sent; it is created in initView, so onDestroy relies on
     * onCreate having run.
     */
    private TimeDownCount timeDownCount;
    /**
     * Set while the countdown runs and cleared when it ends. btn_commit sends nothing while this
     * is false, for example before any code is requested or 90 s after one was.
     */
    private boolean isVaild = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_busuness);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A 90000 ms total with a tick every 1000 ms gives about ninety updates of the button
        // label.
        timeDownCount = new TimeDownCount(90000, 1000);
        CommUtils.checkEditextsContent(btn_commit, edit_gg_num, edit_commed_phone, edit_commed_code);
    }

    @OnClick(R.id.btn_get_code)
    public void btn_get_code() {
        String commedPhone = edit_commed_phone.getText().toString();
        // An empty input and a bad phone format each get their own toast, and only a well-formed
        // number triggers a request.
        if (!TextUtils.isEmpty(commedPhone)) {
            if (FormatCheckUtils.isPhone(commedPhone)) {
                RegisterReq registerReq = new RegisterReq();
                registerReq.setPhone(commedPhone);
                curUrl = "http://203.0.113.10:8080/marketshop/regist/msgValidate";
                OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/regist/msgValidate", registerReq, this);
            } else {
                T.showShort("请输入正确的手机号码");
            }
        } else {
            T.showShort("手机号码不能为空");
        }
    }

    @OnClick(R.id.btn_commit)
    public void btn_commit() {
        String gg_num = edit_gg_num.getText().toString().trim();
        String commed_phone = edit_commed_phone.getText().toString().trim();
        String commed_code = edit_commed_code.getText().toString().trim();
        if (checkEditData(gg_num, commed_phone, commed_code)) {
            // When the local checks pass but no countdown is live, the method returns without a
            // toast or a request.
            if (!isVaild) {
                return;
            }
            RecommedReq recommedReq = new RecommedReq();
            recommedReq.setGgNo(gg_num);
            recommedReq.setPhone(commed_phone);
            recommedReq.setValidateNum(commed_code);
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/recommend/recommend", recommedReq, this);
        }
    }

    private boolean checkEditData(String gg_num, String commed_phone, String commed_code) {
        // This local is separate from the field of the same name and only carries the outcome of
        // the checks. The checks run in order and stop at the first failure, so a code of "12345"
        // passes the numeric check and then fails the length check.
        boolean isVaild = false;
        if (TextUtils.isEmpty(gg_num)) {
            T.showShort("请输入GG号码");
        } else if (TextUtils.isEmpty(commed_phone)) {
            T.showShort("请输入商家手机号码");
        } else if (TextUtils.isEmpty(commed_code)) {
            T.showShort("请输入验证码");
        } else if (!FormatCheckUtils.isPhone(commed_phone)) {
            T.showShort("请输入正确的手机号码");
        } else if (!FormatCheckUtils.isNumeric(commed_code)) {
            T.showShort("请输入正确的验证码");
        } else if (commed_code.length() != 6) {
            T.showShort("请输入正确的验证码");
        } else {
            isVaild = true;
        }
        return isVaild;
    }

    @Override
    public void startRequest(String url) {
        // Only this screen's two requests open the loading dialog, while finishRequest dismisses
        // it for any URL.
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate") || url.equals("http://203.0.113.10:8080/marketshop/recommend/recommend")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String message) {

    }

    @Override
    public void onSuccess(String url, String result) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate")) {
            MsgValidateResult msgValidateResult = GsonUtil.getGson().fromJson(result, MsgValidateResult.class);
            // The reply's msg field decides success. On any other value the server's result text
            // is shown and the countdown does not start, so commit stays blocked.
            if (msgValidateResult.getMsg().equals("success")) {
                timeDownCount.start();
                T.showShort("获取验证码成功");
            } else {
                T.showShort(msgValidateResult.getResult());
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/recommend/recommend")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(result, BaseResult.class);
            if (baseResult.getMsg().equals("success")) {
                T.showShort("举荐商家成功");
                finish();
            } else {
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // When the user dismisses the loading dialog, the requests issued with this activity are
        // cancelled.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    class TimeDownCount extends CountDownTimer {

        public TimeDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_code.setEnabled(false);
            // Integer division drops the fraction, so 45500 ms left shows 45.
            btn_get_code.setText(millisUntilFinished / 1000 + " 秒");
            isVaild = true;
        }

        @Override
        public void onFinish() {
            // Re-enables the get-code button and clears isVaild, so a new code must be requested
            // before commit works again.
            btn_get_code.setEnabled(true);
            btn_get_code.setText("获取验证码");
            isVaild = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps later ticks from changing the button after the activity is
        // destroyed.
        timeDownCount.cancel();
    }
}
