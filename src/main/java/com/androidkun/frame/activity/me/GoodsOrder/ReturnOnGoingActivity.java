/*
 * Shows a return that is in progress. After inflating activity_return_on_going and binding two
 * text views, initView hides text_distance and text_sales_num.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

/**
 * 进行中
 */
public class ReturnOnGoingActivity extends BaseActivity {
    @BindView(R.id.text_distance)
    TextView text_distance;
    @BindView(R.id.text_sales_num)
    TextView text_sales_num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_on_going);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // GONE, unlike INVISIBLE, also frees the layout space these views would take.
        text_distance.setVisibility(View.GONE);
        text_sales_num.setVisibility(View.GONE);
    }

}
