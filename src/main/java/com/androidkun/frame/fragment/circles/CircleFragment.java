/*
 * Shows the friends' posts feed in a pull-to-refresh list that is loaded page by page from the
 * server. onCreateView binds the view, registers with EventBus and starts a refresh. PtfRVUtils
 * connects the pull and load-more gestures to onRefresh and onLoadMore, which post pageBean with
 * the token. Results come back through the RequestCallBack methods, which show and hide the
 * loading dialog and pass successful data to PtfRVUtils. A TYPE_SEND_CIRCLE event reloads the
 * list, and cancelling the dialog cancels the host activity's requests.
 */
package com.androidkun.frame.fragment.circles;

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
import com.androidkun.frame.adapter.CirclesAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.StoreFrendListResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友动态Fragment
 */

public class CircleFragment extends BaseFragment implements PullToRefreshListener, RequestCallBack, LoadingDialog.OnCancelListener {

    private View view;

    private CirclesAdapter circlesAdapter;

    /**
     * Bound from the view with id recycleview_order inside the fragment_order_nopay_detail layout.
     */
    @BindView(R.id.recycleview_order)
    PullToRefreshRecyclerView recycleview_circle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_nopay_detail, container, false);
        ButterKnife.bind(this, view);
        // The guard stops a second registration if the view is recreated while this fragment
        // instance lives on, because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // Must follow initView, because getData refreshes the list that initView has just set up.
        getData();
        return view;
    }

    private void initView() {
        // Starts with no items; rows arrive later through PtfRVUtils.success.
        circlesAdapter = new CirclesAdapter(activity, null, 2);
        PtfRVUtils.initPullToRefreshRV(recycleview_circle, circlesAdapter, this);
    }

    public void getData() {
        PageBean.Param mParam = new PageBean.Param();
        // The uid is read from CurUser on every call, so it must already be filled in by login, or
        // null is sent.
        mParam.setUid(CurUser.getCurUser().getUid());
        pageBean.param = mParam;

        // The refresh goes through the list view, which initView set up with this fragment as its
        // listener.
        recycleview_circle.onRefresh();
    }

    public static CircleFragment newInstance() {
        return new CircleFragment();
    }

    @Override
    public void onRefresh() {
        // Only lastPage is set here; page itself is not changed by a refresh.
        pageBean.lastPage = 1;
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity,
                POST, "http://203.0.113.10:8080/app/story/friends", pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // page advances before the request is sent, for example from 1 to 2. A failed load passes
        // this same bean to PtfRVUtils.fail.
        pageBean.page++;
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity,
                POST, "http://203.0.113.10:8080/app/story/friends", pageBean, this);
    }

    @Override
    public void startRequest(String url) {
        // Each callback checks the URL because it receives every request that has this fragment as
        // its callback.
        if (url.equals("http://203.0.113.10:8080/app/story/friends")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/app/story/friends")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String errorMsg) {
        if (url.equals("http://203.0.113.10:8080/app/story/friends")) {
            // A network failure and a non-success message both end in PtfRVUtils.fail.
            PtfRVUtils.fail(recycleview_circle, pageBean);
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        if (url.equals("http://203.0.113.10:8080/app/story/friends")) {
            StoreFrendListResult result = GsonUtil.getGson().fromJson(response, StoreFrendListResult.class);
            // Only the exact message success counts; a response with no message would make getMsg
            // return null and this call would throw NullPointerException.
            if (result.getMsg().equals("success")) {
                PtfRVUtils.success(recycleview_circle, circlesAdapter, result.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_circle, pageBean);
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Called when the user cancels the loading dialog, and asks OkHttpUtil to cancel requests
        // for the host activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    /**
     * Delivered on the main thread, so getData can safely touch the list view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_SEND_CIRCLE:
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
