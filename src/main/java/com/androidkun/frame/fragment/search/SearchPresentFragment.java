/*
 * Shows goods that match the search keyword from the host activity's intent in a two-column
 * pull-to-refresh grid, and loads them as soon as the view is created. initView puts the keyword
 * (as goods name) and the current user's id into the shared pageBean, then starts a refresh.
 * onRefresh and onLoadMore post that same pageBean to URL.queryQuery with this fragment as the
 * callback. onSuccess parses the reply and passes it to PtfRVUtils.success, while network failures
 * and non-success messages go to PtfRVUtils.fail.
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
import com.androidkun.frame.adapter.PresentAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.SearchPresentResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.utils.PtfRVUtils;

public class SearchPresentFragment extends BaseFragment implements PullToRefreshListener, RequestCallBack, View.OnClickListener {

    /**
     * Filled in by SearchPresentFragment_ViewBinding during ButterKnife.bind, and null before
     * that.
     */
    @BindView(R.id.recycleview_order)
    PullToRefreshRecyclerView recycleview_result;


    private PresentAdapter presentAdapter;

    private View view;


    private String keyWord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_nopay_detail, container, false);
        // Binding has to come before initView, since initView uses recycleview_result.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The keyword is used as read, so a missing "keyWord" extra leaves it null.
        keyWord=activity.getIntent().getStringExtra("keyWord");
        PageBean.Param param = new PageBean.Param();
        param.setGoodName(keyWord);
        param.setUid(CurUser.getCurUser().getUid());
        // Stored on pageBean so every refresh and load-more request carries the same keyword and
        // user id.
        pageBean.param = param;

        // The adapter starts with no data, and rows arrive only through PtfRVUtils.success in
        // onSuccess.
        presentAdapter = new PresentAdapter(activity, null);
        PtfRVUtils.initGridPullToRefreshRV(recycleview_result, presentAdapter, this,2);
        // Triggering a refresh here makes the search run as soon as the view is created.
        recycleview_result.onRefresh();
        View headView = View.inflate(activity, R.layout.activity_present_list_head, null);

        headView.findViewById(R.id.rel_sort_new).setOnClickListener(this);
        headView.findViewById(R.id.lin_sort_price).setOnClickListener(this);
        headView.findViewById(R.id.rel_sort_sell).setOnClickListener(this);

    }

    public static SearchPresentFragment newInstance() {
        return new SearchPresentFragment();
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh sets lastPage to 1 before sending the request.
        pageBean.lastPage = 1;
        PtfRVUtils.getData(activity, POST, URL.queryQuery, pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so after page 2 the next load-more asks for page 3.
        pageBean.page++;
        PtfRVUtils.getData(activity, POST, URL.queryQuery, pageBean, this);
    }

    @Override
    public void startRequest(String url) {

    }

    @Override
    public void finishRequest(String url) {

    }

    @Override
    public void onFail(String url, String error) {
        PtfRVUtils.fail(recycleview_result, pageBean);
    }

    @Override
    public void onSuccess(String url, String data) {
        // Replies for any other URL are ignored here.
        if (url.equals(URL.queryQuery)) {

            SearchPresentResult searchPresentResult = GsonUtil.getGson().fromJson(data, SearchPresentResult.class);
            // Only a msg equal to URL.SUCCESS counts as success, and any other message is handled
            // the same way as a network failure.
            if (searchPresentResult.getMsg().equals(URL.SUCCESS)) {
                // Ends the refresh indicator before the results are handed to the adapter.
                recycleview_result.setRefreshComplete();
                PtfRVUtils.success(recycleview_result, presentAdapter, searchPresentResult.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_result, pageBean);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rel_sort_new:

                break;
        }
    }
}
