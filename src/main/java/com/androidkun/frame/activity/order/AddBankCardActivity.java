/*
 * Shows the add-bank-card layout. The static start opens it from any Context.
 */
package com.androidkun.frame.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

/**
 * 描述：添加银行卡页面
 */
public class AddBankCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
    }

    public static void start(Context context) {
        // The intent carries no extras, and onCreate reads none.
        Intent starter = new Intent(context, AddBankCardActivity.class);
        context.startActivity(starter);
    }
}
