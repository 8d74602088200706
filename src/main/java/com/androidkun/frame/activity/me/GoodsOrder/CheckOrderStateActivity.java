/*
 * Shows the order-state screen: it inflates its layout, has ButterKnife route clicks on btn_call
 * to btn_call(), then runs initView.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

public class CheckOrderStateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_order_state);
        // Must come after setContentView, because binding looks the views up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }

    @OnClick(R.id.btn_call)
    public void btn_call() {
    }
}
