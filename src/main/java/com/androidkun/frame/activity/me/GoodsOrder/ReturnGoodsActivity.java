/*
 * Shows the return-goods layout and uses ButterKnife to wire the commit button to btn_commit.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

/**
 * 申请退货
 */
public class ReturnGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        // bind must come after setContentView, because it looks up the views in the layout just
        // set.
        ButterKnife.bind(this);
    }

    /**
     * 提交退货申请：服务器尚无退货接口
     */
    @OnClick(R.id.btn_commit)
    public void btn_commit() {
    }
}
