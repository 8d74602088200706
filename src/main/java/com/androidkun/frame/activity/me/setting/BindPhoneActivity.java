/*
 * Shows the current user's bound phone number and opens BindPhoneNextActivity when the change
 * button is tapped. ButterKnife binds the text view and the click handler, and the number is read
 * from CurUser after binding.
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

/**
 * @Describe：已绑定的手机号页面
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.text_bind_phone)
    TextView text_bind_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, because before it text_bind_phone is still null.
        text_bind_phone.setText(CurUser.getCurUser().getPhone());
    }

    /**
     * 更换手机号：进入绑定新手机号页面
     */
    @OnClick(R.id.btn_change_bind_phone)
    public void btn_change_bind_phone() {
        startActivity(new Intent(this, BindPhoneNextActivity.class));
    }
}
