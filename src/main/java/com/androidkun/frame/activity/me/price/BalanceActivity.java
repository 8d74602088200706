/*
 * Shows the balance screen and opens the balance detail screen when the top bar's right button is
 * tapped. ButterKnife.bind must run before initview, because the listener is set on the bound top
 * bar field, which is null until binding.
 */
package com.androidkun.frame.activity.me.price;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.view.TopBar;

public class BalanceActivity extends BaseActivity {


    @BindView(R.id.topbar_balance_detail)
    TopBar topbar_balance_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {

        topbar_balance_detail.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View v) {
                // activity is inherited from the superclass and serves as the Context for the
                // Intent.
                startActivity(new Intent(activity, BalanceDetailActivity.class));
            }
        });

    }
}
