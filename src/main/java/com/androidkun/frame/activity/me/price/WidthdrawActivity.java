/*
 * Shows the withdraw screen; tapping the withdraw button opens the bank card screen. The click is
 * wired by the generated binding that ButterKnife.bind installs.
 */
package com.androidkun.frame.activity.me.price;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.order.BankCardActivity;

public class WidthdrawActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widthdraw);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {

    }


    /**
     * The generated binding calls this method by name with no arguments, so renaming it or adding
     * parameters means the binding must change too.
     */
    @OnClick(R.id.btn_widthdraw)
    public void btn_widthdraw() {
        startActivity(new Intent(activity, BankCardActivity.class));
    }

}
