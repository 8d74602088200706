/*
 * Shows balance detail rows in a pull-to-refresh recycler view. The rows come from a fixed
 * in-memory list of strings built in initView, not from loaded data, and are handed to the adapter
 * once.
 */
package com.androidkun.frame.activity.me.price;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.BalanceDetailAdapter;
import com.androidkun.frame.utils.PtfRVUtils;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailActivity extends BaseActivity {


    @BindView(R.id.recycleview_balance)
    PullToRefreshRecyclerView recycleview_balance;

    BalanceDetailAdapter balanceDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {

        // Seven entries that alternate between two repeated labels; the adapter gets this list as
        // its whole data set.
        List<String> datas = new ArrayList<>();
        datas.add("折现");
        datas.add("折现");
        datas.add("消费");
        datas.add("消费");
        datas.add("折现");
        datas.add("消费");
        datas.add("折现");

        balanceDetailAdapter = new BalanceDetailAdapter(activity, datas);
        // Must run after ButterKnife.bind, or recycleview_balance is still null when the helper
        // attaches the adapter to it.
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_balance, balanceDetailAdapter);
    }
}
