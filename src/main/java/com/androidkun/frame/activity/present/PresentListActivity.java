/*
 * Shows a paged grid of items for one type id passed in the intent, with a header row of three
 * sort options. The sort state lives in param, which is attached to the inherited pageBean and
 * sent with every request. Tapping a sort option updates param, recolors the header and refreshes
 * the list. Pull-to-refresh and load-more post to the same list endpoint with this activity as the
 * RequestCallBack. Responses are matched by URL, so only that endpoint drives the loading dialog
 * and the adapter. Cancelling the loading dialog cancels this activity's requests.
 */
package com.androidkun.frame.activity.present;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.search.SearchActivity;
import com.androidkun.frame.adapter.PresentAdapter;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.SearchPresentResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class PresentListActivity extends BaseActivity  implements PullToRefreshListener, View.OnClickListener, RequestCallBack, LoadingDialog.OnCancelListener {
    @BindView(R.id.recycleview_nopay)
    PullToRefreshRecyclerView recycleview_result;
    @BindView(R.id.topbar_order)
    TopBar topbar;
    private PresentAdapter presentAdapter;
    /**
     * A single instance lives for the whole activity; each sort branch changes it in place and
     * reassigns it to pageBean.param.
     */
    private PageBean.Param param;
    private TextView text_new, text_price, text_sell;
    private ImageView img_price;
    private String tid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_nopay);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // tid filters the list and typeName becomes the top bar title; getStringExtra yields null
        // when an extra is missing.
        tid = getIntent().getStringExtra("tid");
        String typeName = getIntent().getStringExtra("typeName");
        param = new PageBean.Param();
        param.setTid(tid);
        // The initial state is newest sort on with price "0", which matches the newest label
        // colored as active further down.
        param.setNew(true);
        param.setPrice("0");
        pageBean.param = param;
        topbar.setTitle(typeName);
        topbar.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                // The right top-bar button opens search, using the activity context held by the
                // base class.
                startActivity(new Intent(activity, SearchActivity.class));
            }
        });
        View headView = View.inflate(this, R.layout.activity_present_list_head, null);
        text_new = (TextView) headView.findViewById(R.id.text_new);
        text_price = (TextView) headView.findViewById(R.id.text_price);
        text_sell = (TextView) headView.findViewById(R.id.text_sell);
        img_price = (ImageView) headView.findViewById(R.id.img_price);
        headView.findViewById(R.id.rel_sort_new).setOnClickListener(this);
        headView.findViewById(R.id.lin_sort_price).setOnClickListener(this);
        headView.findViewById(R.id.rel_sort_sell).setOnClickListener(this);
        text_new.setTextColor(getResources().getColor(R.color.main_tab_color));
        // The adapter starts with no data; rows arrive later through PtfRVUtils.success.
        presentAdapter = new PresentAdapter(activity, null);
        PtfRVUtils.initGridPullToRefreshRV(recycleview_result, presentAdapter, this, 2);
        // The header is added after the helper sets up the recycler, and it serves as the sort row
        // above the grid.
        recycleview_result.addHeaderView(headView);
        // Triggers the first load once the adapter, listener and header are all in place.
        recycleview_result.onRefresh();
    }


    private void getData() {
        pageBean.page = 1;
        PtfRVUtils.getData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/goods/getListByTid", pageBean, this);
    }


    @Override
    public void onRefresh() {
        pageBean.lastPage = 1;
        PtfRVUtils.getData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/goods/getListByTid", pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before posting, so the request carries the next page number in
        // pageBean.
        pageBean.page++;
        PtfRVUtils.getData(activity, URL.POST, "http://203.0.113.10:8080/marketshop/goods/getListByTid", pageBean, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_sort_new:
                // Acts only when newest is not already active, so repeated taps do not reload the
                // list.
                if (!param.isNew()) {
                    text_price.setTextColor(getResources().getColor(R.color.text_color_normal));
                    text_sell.setTextColor(getResources().getColor(R.color.text_color_normal));
                    img_price.setImageResource(R.drawable.icon_sort);
                    text_new.setTextColor(getResources().getColor(R.color.main_tab_color));
                    param.setNew(true);
                    param.setBuzz(false);
                    param.setPrice("0");
                    pageBean.param = param;
                    recycleview_result.onRefresh();
                }
                break;
            case R.id.lin_sort_price:
                text_price.setTextColor(getResources().getColor(R.color.main_tab_color));
                text_sell.setTextColor(getResources().getColor(R.color.text_color_normal));
                text_new.setTextColor(getResources().getColor(R.color.text_color_normal));
                // Price toggles between "2" and "1". From "0" (after either other sort) the first
                // tap goes to "2" with the top icon, the next tap to "1" with the bottom icon, and
                // the one after back to "2".
                if (param.getPrice().equals("2")) {
                    img_price.setImageResource(R.drawable.icon_sort_buttom);
                    param.setNew(false);
                    param.setBuzz(false);
                    param.setPrice("1");
                    pageBean.param = param;
                    recycleview_result.onRefresh();
                } else {
                    img_price.setImageResource(R.drawable.icon_sort_top);
                    param.setNew(false);
                    param.setBuzz(false);
                    param.setPrice("2");
                    pageBean.param = param;
                    recycleview_result.onRefresh();
                }
                break;
            // Unlike newest, this branch always reloads, even when sorting by sales is already
            // active.
            case R.id.rel_sort_sell:
                text_price.setTextColor(getResources().getColor(R.color.text_color_normal));
                text_sell.setTextColor(getResources().getColor(R.color.main_tab_color));
                img_price.setImageResource(R.drawable.icon_sort);
                text_new.setTextColor(getResources().getColor(R.color.text_color_normal));
                param.setNew(false);
                param.setBuzz(true);
                param.setPrice("0");
                pageBean.param = param;
                recycleview_result.onRefresh();
                break;
        }

    }

    @Override
    public void startRequest(String url) {
        // Only this endpoint shows the dialog; any other URL reaching this callback is ignored.
        if (url.equals("http://203.0.113.10:8080/marketshop/goods/getListByTid")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/goods/getListByTid")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        if (url.equals("http://203.0.113.10:8080/marketshop/goods/getListByTid")) {
            // Network failures and non-success replies both go to PtfRVUtils.fail with the same
            // pageBean.
            PtfRVUtils.fail(recycleview_result, pageBean);
        }
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.10:8080/marketshop/goods/getListByTid")) {

            SearchPresentResult searchPresentResult = GsonUtil.getGson().fromJson(data, SearchPresentResult.class);
            // Only the exact msg "success" counts as success; any other message is handled as a
            // failure.
            if (searchPresentResult.getMsg().equals("success")) {
                PtfRVUtils.success(recycleview_result, presentAdapter, searchPresentResult.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_result, pageBean);
            }

        }
    }

    @Override
    public void onDialogCancel() {
        // Runs when the user cancels the loading dialog and cancels requests registered under this
        // activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
