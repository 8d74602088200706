/*
 * Lists gift entries of type "1" for the current user in a pull-to-refresh view, paged from the
 * gift list endpoint. onCreateView binds the layout and calls initView. initView fills pageBean
 * with the user id and type, builds a MyPresentReceiveAdapter with its flag set to true and starts
 * a refresh. onRefresh and onLoadMore send pageBean through PtfRVUtils.getDataWidthToken. The
 * callbacks then give the parsed rows, or the failure, back to PtfRVUtils with that pageBean.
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

public class MyPresentReceiveFragment extends BaseFragment implements RequestCallBack, PullToRefreshListener {
    private View view;
    private MyPresentReceiveAdapter myPresentReceiveAdapter;
    @BindView(R.id.recycleview_order)
    PullToRefreshRecyclerView recycleview_present_receive;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_nopay_detail, container, false);

        // The list view must be bound before initView uses it.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {

        PageBean.Param mParam = new PageBean.Param();
        mParam.setUid(CurUser.getCurUser().getUid());
        // Type "1" and the adapter flag true are what set this list apart from
        // MyPresentSendFragment, which calls the same endpoint with "2" and false.
        mParam.setType("1");
        pageBean.param = mParam;

        myPresentReceiveAdapter = new MyPresentReceiveAdapter(activity, null, true);
        PtfRVUtils.initPullToRefreshRV(recycleview_present_receive, myPresentReceiveAdapter, this);
        // Goes through the list view into onRefresh, so the first page is requested right after
        // setup.
        recycleview_present_receive.onRefresh();

    }


    public static MyPresentReceiveFragment newInstance() {
        return new MyPresentReceiveFragment();
    }

    @Override
    public void onRefresh() {
        // lastPage is reset to 1 before the request so a pull-down restarts paging state kept in
        // pageBean.
        pageBean.lastPage = 1;
        PtfRVUtils.getDataWidthToken(activity, POST, "http://203.0.113.1:8080/marketshop/gift/getList", pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // Advancing the page first means a page value of 2 asks the server for page 3.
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
        // Every failure goes to PtfRVUtils.fail, whatever the URL, while onSuccess checks the URL
        // first.
        PtfRVUtils.fail(recycleview_present_receive, pageBean);
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.1:8080/marketshop/gift/getList")) {
            PresentReceiveResult persentReceiveResult = GsonUtil.getGson().fromJson(data, PresentReceiveResult.class);
            // A msg other than "success" is treated as a failure and the rows are not passed on.
            if (persentReceiveResult.getMsg().equals("success")) {
                PtfRVUtils.success(recycleview_present_receive, myPresentReceiveAdapter, persentReceiveResult.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_present_receive, pageBean);
            }
        }
    }

}
