/*
 * Shows the in-progress orders list. It inflates the same activity_order_nopay layout as the other
 * order screens, sets the top bar title to "进行中" (in progress), fills an OrderOnGoingAdapter with
 * four identical entries and hands the list view and adapter to PtfRVUtils. initView depends on
 * the fields that ButterKnife.bind fills, so it must run after the bind call.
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

public class OrderOnGoingActivity extends BaseActivity {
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
        topbar_order.setTitle("进行中");
        List<String> datas = new ArrayList<>();
        datas.add("多重魅力多样的你");
        datas.add("多重魅力多样的你");
        datas.add("多重魅力多样的你");
        datas.add("多重魅力多样的你");
        // Passes true where OrderCompleteActivity passes false; otherwise the two screens set up
        // the same adapter in the same way.
        orderOnGoingAdapter = new OrderOnGoingAdapter(activity, datas, true);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_nopay, orderOnGoingAdapter);
    }
}
