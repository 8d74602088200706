/*
 * Order detail screen: onCreate inflates its layout and binds through ButterKnife, which routes
 * clicks on btnPay to pay(). start opens the screen from any Context.
 */
package com.androidkun.frame.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

public class OrdersDetilsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_detils);
        // Binding after setContentView lets the click handler be attached to the inflated btnPay
        // view.
        ButterKnife.bind(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, OrdersDetilsActivity.class);
        context.startActivity(starter);
    }
    @OnClick(R.id.btnPay)
    public void pay(){
    }

}
