/*
 * Shows the after-sales list. It inflates activity_sale_after, binds its recycler view, builds
 * four status strings (three "申诉中", appeal in progress, and one "申诉成功", appeal succeeded) for an
 * AfterSalesAdapter, and hands the view and adapter to PtfRVUtils. Unlike the order screens, it
 * binds no top bar.
 */
package com.androidkun.frame.activity.me.GoodsOrder;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.AfterSalesAdapter;
import com.androidkun.frame.utils.PtfRVUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleAfterActivity extends BaseActivity {
    @BindView(R.id.recycleview_salesafter)
    PullToRefreshRecyclerView recycleview_salesafter;

    private AfterSalesAdapter afterSalesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_after);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        List<String> datas = new ArrayList<>();
        datas.add("申诉中");
        datas.add("申诉中");
        datas.add("申诉中");
        datas.add("申诉成功");
        // activity is the context field inherited from BaseActivity.
        afterSalesAdapter = new AfterSalesAdapter(activity, datas);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_salesafter, afterSalesAdapter);
    }
}
