/*
 * Shows a paged, pull-to-refresh list for one good whose id comes from the hosting activity's
 * intent extra "goodId". initView stores that id in the inherited pageBean's param, and from then
 * on onRefresh and onLoadMore post that same pageBean to the getCom endpoint with this fragment as
 * the callback. onSuccess parses the reply as PresentAssessResult and hands its data and pageBean
 * to PtfRVUtils.success, while a msg other than "success" or a failed request goes to
 * PtfRVUtils.fail. Cancelling the loading dialog cancels the activity's requests through
 * OkHttpUtil.
 */
package com.androidkun.frame.fragment.presentdetail;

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
import com.androidkun.frame.adapter.PresentAssessAdapter;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.PresentAssessResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class DetailAssessFragment extends BaseFragment implements PullToRefreshListener,RequestCallBack,LoadingDialog.OnCancelListener {


    @BindView(R.id.recycleview_present_assess)
    PullToRefreshRecyclerView recycleview_present_assess;
    private View view;
    private PresentAssessAdapter presentAssessAdapter;
    private String goodId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_assess, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;

    }

    /**
     * Starts a load by asking the list view to refresh rather than posting directly; it needs
     * onCreateView to have run first, because the bound list field is null before then.
     */
    public void getData(){
        recycleview_present_assess.onRefresh();
    }

    private void initView(View view) {
        // Must run before any request, since pageBean.param carries this good id in every later
        // refresh and load-more post; a missing extra leaves it null.
        goodId = activity.getIntent().getStringExtra("goodId");
        PageBean.Param mParam = new PageBean.Param();
        mParam.setGoodId(goodId);
        pageBean.param = mParam;
        // The adapter starts with null data; rows arrive only through PtfRVUtils.success.
        presentAssessAdapter = new PresentAssessAdapter(activity,null);
        PtfRVUtils.initPullToRefreshRV(recycleview_present_assess,presentAssessAdapter,this);
    }

    public static DetailAssessFragment newInstance() {
        return new DetailAssessFragment();
    }

    @Override
    public void onRefresh() {
        // A refresh sets lastPage to 1 and posts the whole pageBean, so the page and param fields
        // travel with it too.
        pageBean.lastPage = 1;
        OkHttpUtil.getOkHttpUtil().requestData(this.activity, POST,"http://203.0.113.10:8080/marketshop/goods/getCom",pageBean,this);
    }

    @Override
    public void onLoadMore() {
        // Increments page before posting, e.g. page 1 becomes 2; the same pageBean is later given
        // to PtfRVUtils.success or fail.
        pageBean.page++;
        OkHttpUtil.getOkHttpUtil().requestData(this.activity, POST,"http://203.0.113.10:8080/marketshop/goods/getCom",pageBean,this);
    }

    @Override
    public void startRequest(String url) {

    }

    @Override
    public void finishRequest(String url) {

    }

    @Override
    public void onFail(String url, String error) {
        // Only the getCom reply is handled; callbacks for any other URL are ignored.
        if(url.equals("http://203.0.113.10:8080/marketshop/goods/getCom")){
            PtfRVUtils.fail(recycleview_present_assess,pageBean);
        }
    }

    @Override
    public void onSuccess(String url, String data) {
        if(url.equals("http://203.0.113.10:8080/marketshop/goods/getCom")){
            PresentAssessResult presentAssessResult  = GsonUtil.getGson().fromJson(data, PresentAssessResult.class);
            // The msg field alone decides success; any other value takes the same path as a
            // network failure.
            if(presentAssessResult.getMsg().equals("success")){
                PtfRVUtils.success(recycleview_present_assess,presentAssessAdapter,presentAssessResult.getData(),pageBean);
            }else{
                PtfRVUtils.fail(recycleview_present_assess,pageBean);
            }
        }

    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(this.activity);
    }
}
