/*
 * Shows stores that match the search keyword in a two-column pull-to-refresh grid, but loads only
 * once getData is first called. initView puts the keyword (as store name) and the user id into the
 * shared pageBean. onRefresh and onLoadMore post pageBean to URL.searchStore. A loading dialog is
 * shown while a request runs, and cancelling that dialog asks OkHttpUtil to cancel this activity's
 * requests. Replies are parsed in onSuccess and passed to PtfRVUtils.success or fail.
 */
package com.androidkun.frame.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.R;
import com.androidkun.frame.adapter.ShopRecommedAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.ShopListResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class SearchShopFragment extends BaseFragment implements PullToRefreshListener, RequestCallBack,
        LoadingDialog.OnCancelListener {

    @BindView(R.id.recycleview_order)
    PullToRefreshRecyclerView recycleview_result;
    private ShopRecommedAdapter shopRecommedAdapter;
    /**
     * Makes sure getData starts a refresh only on its first call. After that, the user's pull
     * gestures drive any reloads.
     */
    private boolean isFirstClick = true;

    private View view;
    private String keyWord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_nopay_detail, container, false);
        // Has to run before initView, which uses the bound recycleview_result.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        keyWord = activity.getIntent().getStringExtra("keyWord");
        PageBean.Param param = new PageBean.Param();
        param.setStoreName(keyWord);
        param.setUid(CurUser.getCurUser().getUid());
        // Every later request reuses these parameters through pageBean.
        pageBean.param = param;
        shopRecommedAdapter = new ShopRecommedAdapter(activity, null);


        // Unlike the goods search, no refresh starts here, so the grid stays empty until getData
        // runs.
        PtfRVUtils.initGridPullToRefreshRV(recycleview_result, shopRecommedAdapter, this,2);

    }

    public  void getData() {
        if (isFirstClick) {
            // Calls before onCreateView has bound the view would find recycleview_result still
            // null.
            recycleview_result.onRefresh();
            isFirstClick=false;
        }
    }

    public static SearchShopFragment newInstance() {
        return new SearchShopFragment();
    }

    @Override
    public void onRefresh() {
        // A refresh sets lastPage to 1 before sending the request.
        pageBean.lastPage = 1;
        PtfRVUtils.getData(activity, POST, URL.searchStore, pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // page is raised first, so the request asks for the page after the last one loaded.
        pageBean.page++;
        PtfRVUtils.getData(activity, POST, URL.searchStore, pageBean, this);
    }

    @Override
    public void startRequest(String url) {
        // This fragment is the cancel listener, so dismissing the dialog runs onDialogCancel.
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        // Closes the dialog that startRequest opened.
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String error) {
        PtfRVUtils.fail(recycleview_result, pageBean);
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals(URL.searchStore)) {

            ShopListResult shopListResult = GsonUtil.getGson().fromJson(data, ShopListResult.class);
            // Any msg other than URL.SUCCESS is handled like a failed request.
            if (shopListResult.getMsg().equals(URL.SUCCESS)) {
                recycleview_result.setRefreshComplete();
                PtfRVUtils.success(recycleview_result, shopRecommedAdapter, shopListResult.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_result, pageBean);
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancels this activity's requests through OkHttpUtil. The dialog itself is closed
        // elsewhere.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
