/*
 * Shows the bank withdraw layout and binds ButterKnife views; initview has no body, so the screen
 * only displays its layout.
 */
package com.androidkun.frame.activity.me.price;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

public class BankWidthdrawActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_widthdraw);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {

    }
}
