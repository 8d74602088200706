/*
 * Configures pull-to-refresh recycler lists and drives their paging. The init methods pick a
 * vertical, grid or horizontal layout and switch pull-refresh and load-more on or off. All but the
 * horizontal variant attach a full-size empty view, and each binds the adapter, with all but the
 * no-gesture variants also binding the listener. A PageBean then carries paging state through one
 * cycle: getData or getDataWidthToken sends either a fresh first-page request or the bean itself,
 * depending on lastPage, and success or fail applies the reply to the adapter and the view.
 * lastPage set to 1 marks a refresh, and success and fail put it back to 0 once that refresh is
 * handled; an empty or failed load-more rolls page back by one.
 */
package com.androidkun.frame.utils;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.adapter.BaseAdapter;
import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.MainApplication;
import com.androidkun.frame.R;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.OkHttpUtil;

import java.util.List;

public class PtfRVUtils {

    /**
     * 初始化上拉刷新下拉加载的recycle
     */
    public static void initPullToRefreshRV(PullToRefreshRecyclerView recyclerView, BaseAdapter<?>
            adapter, PullToRefreshListener pullToRefreshListener) {
        // The layout manager is built on the application context, while the empty view below is
        // inflated with the list's own context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainApplication.getApplication());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Inflating with a null parent drops the root's layout attributes, so explicit
        // MATCH_PARENT params are set next to give the empty view a full-size width and height.
        View emptyView = View.inflate(recyclerView.getContext(), R.layout.layout_empty, null);
        ViewGroup.LayoutParams paramsEmpty = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(paramsEmpty);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullToRefreshListener(pullToRefreshListener);
    }


	/*
     * GridLayoutManager
	 */
    public static void initGridPullToRefreshRV(PullToRefreshRecyclerView recyclerView, BaseAdapter<?>
            adapter, PullToRefreshListener pullToRefreshListener, int spanCount) {
        // spanCount is the number of columns in the vertical grid; for example 2 lays items out
        // two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainApplication.getApplication(),  spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        View emptyView = View.inflate(recyclerView.getContext(), R.layout.layout_empty, null);
        ViewGroup.LayoutParams paramsEmpty = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(paramsEmpty);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullToRefreshListener(pullToRefreshListener);
    }
    /**
     * Grid variant with both gestures off and no listener, so the list shows only what the adapter
     * is given directly.
     */
    public static void initGridPullToNoRefreshNoLoadMore(PullToRefreshRecyclerView recyclerView, BaseAdapter<?>
            adapter, int spanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainApplication.getApplication(),  spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        View emptyView = View.inflate(recyclerView.getContext(), R.layout.layout_empty, null);
        ViewGroup.LayoutParams paramsEmpty = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(paramsEmpty);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化下拉加载的recycle
     */
    public static void initPullToRefreshRVNoRefresh(PullToRefreshRecyclerView recyclerView, BaseAdapter<?>
            adapter, PullToRefreshListener pullToRefreshListener) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainApplication.getApplication());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Only the load-more gesture is left enabled in this variant.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        View emptyView = View.inflate(recyclerView.getContext(), R.layout.layout_empty, null);
        ViewGroup.LayoutParams paramsEmpty = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(paramsEmpty);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullToRefreshListener(pullToRefreshListener);
    }


    /**
     * 初始化无上拉刷新无下拉加载的recycle
     */
    public static void initPullToRefreshRVNoRefreshLoadMore(PullToRefreshRecyclerView recyclerView, BaseAdapter<?>
            adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainApplication.getApplication());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        View emptyView = View.inflate(recyclerView.getContext(), R.layout.layout_empty, null);
        ViewGroup.LayoutParams paramsEmpty = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(paramsEmpty);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Horizontal strip with both gestures off and no empty view; the listener is still attached.
     */
    public static void initPullToRVNearPersent(PullToRefreshRecyclerView recyclerView,
                                               BaseAdapter<?> adapter,
                                               PullToRefreshListener pullToRefreshListener) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainApplication.getApplication());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullToRefreshListener(pullToRefreshListener);
    }


    public static void getData(Activity activity, int method, String url, PageBean pageBean,
                               RequestCallBack callBack) {
        // lastPage 1 marks a refresh: instead of the bean itself, a new RequestPageBean is sent,
        // built from 1 and page * pageSize, so with page 3 and pageSize 10 the second value is 30;
        // a non-null param is carried over by reference.
        if (pageBean.lastPage == 1) {
            PageBean.RequestPageBean requestPageBean = new PageBean.RequestPageBean(1, pageBean.page * pageBean.pageSize);
            if (pageBean.param != null) {
                requestPageBean.param = pageBean.param;
            }
            OkHttpUtil.getOkHttpUtil().requestData(activity, method, url, requestPageBean, callBack);
        } else {
            // For load-more the PageBean itself is passed to requestData, with its requestBean
            // field cleared first.
            pageBean.requestBean = null;
            OkHttpUtil.getOkHttpUtil().requestData(activity, method, url, pageBean, callBack);
        }
    }

    /**
     * Same branching as getData, but both paths go through requestDataWidthToken instead of
     * requestData.
     */
    public static void getDataWidthToken(Activity activity, int method, String url, PageBean pageBean,
                                         RequestCallBack callBack) {
        if (pageBean.lastPage == 1) {
            PageBean.RequestPageBean requestPageBean = new PageBean.RequestPageBean(1, pageBean.page * pageBean.pageSize);
            if (pageBean.param != null) {
                requestPageBean.param = pageBean.param;
            }
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, method, url, requestPageBean, callBack);
        } else {
            pageBean.requestBean = null;
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, method, url, pageBean, callBack);
        }
    }


    /**
     * Applies a successful reply to the list; the raw List goes straight into setDatas or
     * addDatas, hence the unchecked suppression. The four cases come from empty-or-not crossed
     * with refresh-or-load-more.
     */
    @SuppressWarnings("unchecked")
    public static <T> void success(PullToRefreshRecyclerView recyclerView, BaseAdapter<T> adapter, List datas, PageBean pageBean) {
        if (datas == null || datas.size() == 0) {//没有数据了
            if (pageBean.lastPage == 1) {//请求的是第一页没有数据
                // An empty refresh wipes the rows from before and ends the refresh state.
                adapter.clearDatas();
                recyclerView.setRefreshComplete();
                pageBean.lastPage = 0;
            } else {//请求的不是第一页没有数据了
                com.androidkun.frame.utils.T.showShort("沒有更多了");
                // An empty load-more rolls page back by one, for example from 4 to 3, undoing the
                // step that returned nothing.
                pageBean.page--;
                recyclerView.setLoadMoreComplete();
            }
        } else {//有数据
            if (pageBean.lastPage == 1) {//刷新的数据
                // Rows from a refresh replace everything; lastPage goes back to 0, so later calls
                // take the load-more path until a caller sets it to 1 again.
                adapter.setDatas(datas);
                pageBean.lastPage = 0;
                recyclerView.setRefreshComplete();
            } else {//加载更多
                // Load-more rows are appended and lastPage keeps its value.
                adapter.addDatas(datas);
                recyclerView.setLoadMoreComplete();
            }

        }

    }

    /**
     * Mirrors success for a failed request: a refresh is marked failed and lastPage reset to 0,
     * while a load-more just ends and rolls page back by one, so a retry reaches the same page
     * number again.
     */
    public static void fail(PullToRefreshRecyclerView recyclerView, PageBean pageBean) {
        //失败
        if (pageBean.lastPage == 1) {//刷新的数据
            recyclerView.setRefreshFail();
            pageBean.lastPage = 0;
        } else {//加载更多
            pageBean.page--;
            recyclerView.setLoadMoreComplete();
        }

    }


}
