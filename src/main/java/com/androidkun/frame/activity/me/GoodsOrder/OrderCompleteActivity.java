/*
 * Shows the completed-orders list. It reuses the activity_order_nopay layout, sets the top bar
 * title to "已完成" (completed), fills an OrderOnGoingAdapter with four identical entries and hands
 * the list view and adapter to PtfRVUtils. The bound view fields are usable only after
 * ButterKnife.bind, so initView runs last in onCreate.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.OrderOnGoingAdapter;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.TopBar;

import java.util.ArrayList;
import java.util.List;

public class OrderCompleteActivity extends BaseActivity {
    @BindView(R.id.recycleview_nopay)
    PullToRefreshRecyclerView recycleview_nopay;
    @BindView(R.id.topbar_order)
    TopBar topbar_order;

    private OrderOnGoingAdapter orderOnGoingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_nopay);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topbar_order.setTitle("已完成");
        List<String> datas = new ArrayList<>();
        datas.add("多重魅力多样的你");
        datas.add("多重魅力多样的你");
        datas.add("多重魅力多样的你");
        datas.add("多重魅力多样的你");
        // activity is a field inherited from BaseActivity. Passing false is the only difference
        // from OrderOnGoingActivity, which builds the same adapter with true.
        orderOnGoingAdapter = new OrderOnGoingAdapter(activity, datas, false);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_nopay, orderOnGoingAdapter);
    }
}
