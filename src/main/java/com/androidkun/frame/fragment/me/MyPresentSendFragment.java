/*
 * Lists gift entries of type "2" for the current user in a pull-to-refresh view, using the same
 * gift list endpoint and result type as MyPresentReceiveFragment. initView runs after ButterKnife
 * binding. It stores the user id and type in pageBean, builds a MyPresentReceiveAdapter with its
 * flag set to false and triggers the first refresh. Refresh and load-more requests carry pageBean,
 * and the success and fail callbacks return it to PtfRVUtils with the outcome.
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
import com.androidkun.frame.adapter.MyPresentReceiveAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.PresentReceiveResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.utils.PtfRVUtils;

/**
 * 商品送出
 */
public class MyPresentSendFragment extends BaseFragment implements PullToRefreshListener, RequestCallBack {
    private View view;
    private MyPresentReceiveAdapter myPresentReceiveAdapter;
    @BindView(R.id.recycleview_order)
    PullToRefreshRecyclerView recycleview_present_send;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_nopay_detail, container, false);

        // Must run before initView, which calls methods on recycleview_present_send.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {

        PageBean.Param mParam = new PageBean.Param();
        mParam.setUid(CurUser.getCurUser().getUid());
        // Only this type value and the adapter flag false distinguish this request from
        // MyPresentReceiveFragment's.
        mParam.setType("2");
        pageBean.param = mParam;

        myPresentReceiveAdapter = new MyPresentReceiveAdapter(activity, null, false);
        PtfRVUtils.initPullToRefreshRV(recycleview_present_send, myPresentReceiveAdapter, this);
        // Starts loading the first page immediately through the list view's refresh path.
        recycleview_present_send.onRefresh();

    }


    public static MyPresentSendFragment newInstance() {
        return new MyPresentSendFragment();
    }

    @Override
    public void onRefresh() {
        // Resetting lastPage to 1 marks the request as a fresh first load in pageBean.
        pageBean.lastPage = 1;
        PtfRVUtils.getDataWidthToken(activity, POST, "http://203.0.113.1:8080/marketshop/gift/getList", pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // The page number is bumped before the call, so a page value of 1 requests page 2.
        pageBean.page++;
        PtfRVUtils.getDataWidthToken(activity, POST, "http://203.0.113.1:8080/marketshop/gift/getList", pageBean, this);
    }

    @Override
    public void startRequest(String url) {

    }

    @Override
    public void finishRequest(String url) {

    }

    @Override
    public void onFail(String url, String error) {
        // Failures are forwarded for any URL, so PtfRVUtils can end the loading state.
        PtfRVUtils.fail(recycleview_present_send, pageBean);
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.1:8080/marketshop/gift/getList")) {
            PresentReceiveResult persentReceiveResult = GsonUtil.getGson().fromJson(data, PresentReceiveResult.class);
            // Only msg "success" passes the parsed rows on; anything else goes to the fail path.
            if (persentReceiveResult.getMsg().equals("success")) {
                PtfRVUtils.success(recycleview_present_send, myPresentReceiveAdapter, persentReceiveResult.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_present_send, pageBean);
            }
        }
    }
}
