/*
 * Validates a phone number and posts it to the server's validate URL, then runs a 90-second
 * countdown once the server accepts. A tap on the get-code view reads and checks the trimmed
 * number and sends a User that carries only the phone. The RequestCallBack methods show and hide
 * the loading dialog. onSuccess parses a MsgValidateResult and starts TimeDownCount only on a
 * "success" msg. The timer's ticks and its finish update btn_change_bind_phone and the isVaild
 * flag.
 */
package com.androidkun.frame.activity.me.setting;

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
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.result.MsgValidateResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.FormatCheckUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * @Describe：绑定手机号页面
 */

public class BindPhoneNextActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.edit_bind_phone)
    EditText edit_bind_phone;
    @BindView(R.id.edit_bind_code)
    EditText edit_bind_code;
    @BindView(R.id.btn_change_bind_phone)
    Button btn_change_bind_phone;

    /**
     * Created once in initView and reused; start is called only from onSuccess after an accepted
     * reply.
     */
    private TimeDownCount timeDownCount;
    /**
     * True while the countdown is running; false before it starts and again after onFinish.
     */
    private boolean isVaild=false;
    /**
     * Holds the last trimmed input read in lin_bind_getcode; it is stored before validation, so it
     * can hold an invalid number.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_next);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 90000 ms in total with a tick every 1000 ms, so the label counts down from about 90 to 1
        // before onFinish restores it.
        timeDownCount = new TimeDownCount(90000, 1000);
    }

    @OnClick(R.id.lin_bind_getcode)
    public void lin_bind_getcode() {
        phone = edit_bind_phone.getText().toString().trim();

        // Empty input and a badly formatted number produce different messages, and neither sends a
        // request; FormatCheckUtils.isPhone decides the format.
        if (!TextUtils.isEmpty(phone)) {
            if (FormatCheckUtils.isPhone(phone)) {
                User user=new User();
                user.setPhone(phone);
                // The reply for this URL is matched in onSuccess, where a "success" msg starts the
                // countdown.
                OkHttpUtil.getOkHttpUtil().requestData(activity,URL.POST,"http://203.0.113.10:8080/marketshop/regist/msgValidate",user,this);
            } else {
                T.showShort("请输入正确的手机号码");
            }
        } else {
            T.showShort("请输入手机号码");
        }
    }

    @OnClick(R.id.btn_change_bind_phone)
    public void btn_change_bind_phone(){


    }

    @Override
    public void startRequest(String url) {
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
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.10:8080/marketshop/regist/msgValidate")) {
            MsgValidateResult msgValidateResult = GsonUtil.getGson().fromJson(data, MsgValidateResult.class);
            if (msgValidateResult.getMsg().equals("success")) {
                // The countdown starts only on an accepted reply. After onFail or a rejected msg
                // the button keeps its state and the user can request again.
                timeDownCount.start();
                T.showShort("获取验证码成功");
            } else {
                T.showShort(msgValidateResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);

    }
    /**
     * Inner class so that its callbacks can reach the activity's button and the isVaild flag.
     */
    class TimeDownCount extends CountDownTimer {
        public TimeDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so the button cannot be pressed while time remains.
            btn_change_bind_phone.setEnabled(false);
            // Shows whole seconds, truncated: with 45600 ms left, 45600 / 1000 gives 45, followed
            // by the seconds suffix.
            btn_change_bind_phone.setText(millisUntilFinished / 1000 + " 秒");
            isVaild=true;
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label when the full 90000 ms have elapsed.
            btn_change_bind_phone.setEnabled(true);
            btn_change_bind_phone.setText("获取验证码");
            isVaild=false;
        }
    }
}
