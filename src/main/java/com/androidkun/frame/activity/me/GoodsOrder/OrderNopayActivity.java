/*
 * Shows the orders awaiting payment. It inflates activity_order_nopay, sets the top bar title to
 * "待付款" (awaiting payment), fills an OrderNoPayAdapter with four identical entries and hands the
 * list view and adapter to PtfRVUtils. Binding must happen before initView, since initView reads
 * both bound fields.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.OrderNoPayAdapter;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.TopBar;

import java.util.ArrayList;
import java.util.List;

public class OrderNopayActivity extends BaseActivity {
    @BindView(R.id.recycleview_nopay)
    PullToRefreshRecyclerView recycleview_nopay;
    @BindView(R.id.topbar_order)
    TopBar topbar_order;

    private OrderNoPayAdapter orderNoPayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_nopay);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topbar_order.setTitle("待付款");
        List<String> datas = new ArrayList<>();
        datas.add("多重魅力多样的你");
        datas.add("多重魅力多样的你");
        datas.add("多重魅力多样的你");
        datas.add("多重魅力多样的你");
        // Unlike the other two order screens, this adapter takes only the context and the data,
        // with no boolean flag.
        orderNoPayAdapter = new OrderNoPayAdapter(activity, datas);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_nopay, orderNoPayAdapter);
    }
}
