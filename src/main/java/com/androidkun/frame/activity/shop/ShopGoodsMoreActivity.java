/*
 * Shows all of one store's goods as a paged list with pull-to-refresh and load-more. initView puts
 * the intent's storeID into the inherited pageBean and calls onRefresh at once, so the first page
 * loads when the screen opens. Each load-more increments pageBean.page and posts the same request.
 * Each reply is handed, together with pageBean, to PtfRVUtils.success or PtfRVUtils.fail, and the
 * loading dialog brackets every request.
 */
package com.androidkun.frame.activity.shop;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.ShopDetailGoodsAdapter;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.SearchPresentResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class ShopGoodsMoreActivity extends BaseActivity implements PullToRefreshListener, RequestCallBack, LoadingDialog.OnCancelListener {
    @BindView(R.id.recycleview_shop_goods_more)
    PullToRefreshRecyclerView recycleview_shop_goods_more;
    private ShopDetailGoodsAdapter shopDetailGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_goods_more);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // storeID goes into pageBean's param so that every page request is filtered by this store.
        String storeID=getIntent().getStringExtra("storeID");
        PageBean.Param mParam = new PageBean.Param();
        mParam.setStoreID(storeID);
        pageBean.param = mParam;
        shopDetailGoodsAdapter = new ShopDetailGoodsAdapter(activity, null);
        PtfRVUtils.initPullToRefreshRV(recycleview_shop_goods_more, shopDetailGoodsAdapter, this);
        // Calling onRefresh directly starts the first load without waiting for the user to pull.
        recycleview_shop_goods_more.onRefresh();
    }


    @Override
    public void onRefresh() {
        pageBean.lastPage = 1;
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.1:8080/marketshop/stores/getAllGoodsByStoreId", pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request is sent, so the request carries the next page
        // number: page 1 becomes 2.
        pageBean.page++;
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.1:8080/marketshop/stores/getAllGoodsByStoreId", pageBean, this);
    }

    @Override
    public void startRequest(String url) {
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getAllGoodsByStoreId")) {
            // The loading dialog is shown for every goods request, whether it is a refresh or a
            // load-more.
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getAllGoodsByStoreId")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getAllGoodsByStoreId")) {
            // A network failure and a non-success reply both go to PtfRVUtils.fail with pageBean.
            PtfRVUtils.fail(recycleview_shop_goods_more, pageBean);
        }
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getAllGoodsByStoreId")) {
            SearchPresentResult searchPresentResult = GsonUtil.getGson().fromJson(data, SearchPresentResult.class);
            if (searchPresentResult.getMsg().equals("success")) {
                // Ends the refresh indicator before the new page is handed to PtfRVUtils.success.
                recycleview_shop_goods_more.setRefreshComplete();
                PtfRVUtils.success(recycleview_shop_goods_more, shopDetailGoodsAdapter, searchPresentResult.getData(), pageBean);

            } else {
                PtfRVUtils.fail(recycleview_shop_goods_more, pageBean);
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Dismissing the loading dialog cancels the requests tagged with this activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
