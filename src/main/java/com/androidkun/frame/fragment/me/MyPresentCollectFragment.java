/*
 * Shows the current user's collected entries of type "1" in a pull-to-refresh list that is filled
 * page by page from the collect list endpoint. onCreateView inflates and binds the layout, then
 * initView puts the user id and type into pageBean, attaches the adapter and starts a refresh.
 * onRefresh and onLoadMore pass pageBean to PtfRVUtils.getDataWidthToken with this fragment as the
 * callback. onSuccess or onFail then hands the result, with the same pageBean, back to PtfRVUtils.
 * onDialogCancel cancels requests for the host activity when the loading dialog is cancelled.
 */
package com.androidkun.frame.fragment.me;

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
import com.androidkun.frame.adapter.MyCollectPresentAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.CollectPresentResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class MyPresentCollectFragment extends BaseFragment implements PullToRefreshListener, RequestCallBack ,LoadingDialog.OnCancelListener {
    private View view;
    private MyCollectPresentAdapter myCollectPresentAdapter;
    /**
     * Bound by ButterKnife in onCreateView, so it is null until the view has been created.
     */
    @BindView(R.id.recycleview_order)
    PullToRefreshRecyclerView recycleview_present_collect;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_nopay_detail, container, false);

        // Binding must come before initView, which uses recycleview_present_collect; if initView
        // ran first, the list view would still be null.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {

        // The param is set on pageBean before the refresh below, because every request built in
        // onRefresh and onLoadMore passes pageBean along.
        PageBean.Param param = new PageBean.Param();
        param.setUid(CurUser.getCurUser().getUid());
        // Type "1" picks this list on the shared collect endpoint; MyShopCollectFragment sends "2"
        // to the same URL.
        param.setType("1");
        pageBean.param = param;

        myCollectPresentAdapter = new MyCollectPresentAdapter(getActivity(), null);
        PtfRVUtils.initPullToRefreshRV(recycleview_present_collect, myCollectPresentAdapter, MyPresentCollectFragment.this);
        // Calling onRefresh on the list view routes back into this fragment's onRefresh, so the
        // first page loads as soon as the view is created.
        recycleview_present_collect.onRefresh();

    }


    public static MyPresentCollectFragment newInstance() {
        return new MyPresentCollectFragment();
    }

    @Override
    public void onRefresh() {
        // lastPage goes back to 1 before the request; PtfRVUtils gets the same pageBean again in
        // success or fail.
        pageBean.lastPage = 1;
        PtfRVUtils.getDataWidthToken(getActivity(), POST, "http://203.0.113.1:8080/marketshop/collect/getList", pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, so a page value of 3 becomes 4 and the
        // next page is asked for.
        pageBean.page++;
        PtfRVUtils.getDataWidthToken(getActivity(), POST, "http://203.0.113.1:8080/marketshop/collect/getList", pageBean, this);
    }

    @Override
    public void startRequest(String url) {

    }

    @Override
    public void finishRequest(String url) {

    }

    @Override
    public void onFail(String url, String error) {
        // Only failures of the list request reach PtfRVUtils.fail; failures of other URLs are
        // ignored.
        if(url.equals("http://203.0.113.1:8080/marketshop/collect/getList")){
            PtfRVUtils.fail(recycleview_present_collect, pageBean);
        }
    }

    @Override
    public void onSuccess(String url, String data) {
        if(url.equals("http://203.0.113.1:8080/marketshop/collect/getList")){
            CollectPresentResult collectPresentResult = GsonUtil.getGson().fromJson(data, CollectPresentResult.class);
            // Only a msg of exactly "success" counts; any other msg takes the same fail path as a
            // network failure.
            if (collectPresentResult.getMsg().equals("success")) {
                // The refresh indicator is stopped here, before PtfRVUtils.success receives the
                // new rows and pageBean.
                recycleview_present_collect.setRefreshComplete();
                PtfRVUtils.success(recycleview_present_collect, myCollectPresentAdapter, collectPresentResult.getData(), pageBean);
            }else{
                PtfRVUtils.fail(recycleview_present_collect, pageBean);
            }
        }
    }

    /**
     * Cancels by the same getActivity() context that the list requests are started with.
     */
    @Override
    public void onDialogCancel() {
        //点击取消按钮取消请求
        OkHttpUtil.getOkHttpUtil().cancleRequest(getActivity());
    }
}
