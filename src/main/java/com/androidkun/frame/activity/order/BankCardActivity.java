/*
 * Shows the bank card screen. Tapping the add-card row opens AddBankCardActivity with this
 * activity as its Context, and start launches the screen from any Context.
 */
package com.androidkun.frame.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

/**
 * 描述：我的银行卡页面
 */

public class BankCardActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        /**增加银行卡*/
        findViewById(R.id.linAddBankCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BankCardActivity.this is needed because a plain this would refer to the
                // anonymous listener, not to a Context.
                AddBankCardActivity.start(BankCardActivity.this);
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BankCardActivity.class);
        context.startActivity(starter);
    }
}
