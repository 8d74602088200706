/*
 * First step of resetting the payment password. getCode validates the phone number and starts a
 * 60-second countdown on btnGetCode, and next validates the new password. The countdown runs
 * through hanlder, which re-posts message 0 every second and shares the time field. onDestroy
 * removes pending messages so the loop stops with the screen.
 */
package com.androidkun.frame.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.utils.FormatCheckUtils;
import com.androidkun.frame.utils.T;

/*
 * 目的：提现密码重置第一步
 */
public class ResetPaymentPasswordActivity extends BaseActivity {

    @BindView(R.id.btnGetCode)
    Button btnGetCode;

    @BindView(R.id.editPhoneNum)
    EditText editPhoneNum;

    @BindView(R.id.editCode)
    EditText editCode;

    @BindView(R.id.editNewPassword)
    EditText editNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_payment_password);
        ButterKnife.bind(this);

    }

    /**
     * Seconds remaining. It is reset to 60 when the countdown ends, so the next request starts a
     * full cycle.
     */
    private int time = 60;
    Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace: the first message takes time from 60 to 59 and shows 59秒 at once. Each later
            // message, one second apart, counts down to 1. The message that reaches 0 restores the
            // button text and re-enables the button, about 59 seconds after the click.
            if (msg.what == 0) {
                time--;
                if (time > 0) {
                    btnGetCode.setText(time + "秒");
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    time = 60;
                    btnGetCode.setText("获取验证码");
                    btnGetCode.setEnabled(true);
                }
            }
        }

    };

    public static void start(Context context) {
        Intent starter = new Intent(context, ResetPaymentPasswordActivity.class);
        context.startActivity(starter);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btnGetCode)
    public void getCode() {
        if (TextUtils.isEmpty(editPhoneNum.getText())) {
            T.showShort("请输入手机号");
        } else {
            //校验格式
            String phone = editPhoneNum.getText().toString();
            // A number is rejected if it is shorter than 11 characters or if
            // FormatCheckUtils.isPhone returns false.
            if (phone.length() < 11
                    || !FormatCheckUtils.isPhone(phone)) {
                T.showShort("请输入正确的手机号");
            } else {
                // Disabling the button before posting the first message stops a second tap from
                // starting a parallel countdown, which would decrement time twice per second.
                btnGetCode.setEnabled(false);
                hanlder.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 下一步
     */
    @OnClick(R.id.btnNext)
    public void next() {
        //校验
         if (TextUtils.isEmpty(editNewPassword.getText())) {
            T.showShort("请输入新密码");
        } else if (editNewPassword.getText().toString().length() < 6) {
            T.showShort("新密码至少为6位");
        } else {
             String newPassword = editNewPassword.getText().toString();
             if (!FormatCheckUtils.passwordFormat(newPassword)) {
                 T.showShort("新密码至少要同时包含两种字符");
             }
         }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 0 drops the pending countdown tick, so the handler stops updating
        // btnGetCode once the activity is destroyed.
        hanlder.removeMessages(0);
    }
}
