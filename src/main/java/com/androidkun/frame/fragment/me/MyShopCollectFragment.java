/*
 * Shows the current user's collected entries of type "2" in a pull-to-refresh list, paged from the
 * same collect endpoint that MyPresentCollectFragment uses. onCreateView binds the layout and
 * initView prepares pageBean and the adapter, but no data is requested until getData is called.
 * The first getData call triggers a refresh. After that, refresh and load-more requests carry
 * pageBean, and the success and fail callbacks return it to PtfRVUtils. Cancelling the loading
 * dialog cancels requests for the host activity.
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
import com.androidkun.frame.adapter.MyCollectShopAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.CollectShopResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * 我的收藏  店铺
 */
public class MyShopCollectFragment extends BaseFragment implements PullToRefreshListener, RequestCallBack ,LoadingDialog.OnCancelListener {
    private View view;
    private MyCollectShopAdapter myCollectShopAdapter;
    @BindView(R.id.recycleview_order)
    PullToRefreshRecyclerView recycleview_shop_collect;
    /**
     * Starts true and is cleared by the first getData call, so the first load is started only
     * once.
     */
    private boolean isFirstClick=true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_nopay_detail, container, false);

        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {

        PageBean.Param param = new PageBean.Param();
        param.setUid(CurUser.getCurUser().getUid());
        // Type "2" selects this list; MyPresentCollectFragment uses "1" against the same endpoint.
        param.setType("2");
        pageBean.param = param;

        myCollectShopAdapter = new MyCollectShopAdapter(activity, null);
        // No refresh is started here, so the list stays empty until getData runs.
        PtfRVUtils.initPullToRefreshRV(recycleview_shop_collect, myCollectShopAdapter, MyShopCollectFragment.this);

    }

    /**
     * Uses the bound list view, so it must be called after onCreateView. Only the first call
     * triggers a refresh; later calls return without doing anything, and pull-down or load more
     * fetch further data.
     */
    public void getData(){
        if(isFirstClick){
            recycleview_shop_collect.onRefresh();
            isFirstClick=false;
        }
    }


    public static MyShopCollectFragment newInstance() {
        return new MyShopCollectFragment();
    }

    @Override
    public void onRefresh() {
        // lastPage returns to 1 so pageBean describes a fresh first load.
        pageBean.lastPage = 1;
        PtfRVUtils.getDataWidthToken(activity, POST, "http://203.0.113.1:8080/marketshop/collect/getList", pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // Incremented before sending, so a page value of 3 requests page 4.
        pageBean.page++;
        PtfRVUtils.getDataWidthToken(activity, POST, "http://203.0.113.1:8080/marketshop/collect/getList", pageBean, this);
    }

    @Override
    public void startRequest(String url) {

    }

    @Override
    public void finishRequest(String url) {

    }

    @Override
    public void onFail(String url, String error) {
            // Failures of other URLs are ignored; only the list request ends in PtfRVUtils.fail.
            if(url.equals("http://203.0.113.1:8080/marketshop/collect/getList")){
                PtfRVUtils.fail(recycleview_shop_collect, pageBean);
            }

    }

    @Override
    public void onSuccess(String url, String data) {
        if(url.equals("http://203.0.113.1:8080/marketshop/collect/getList")){
            CollectShopResult collectShopResult = GsonUtil.getGson().fromJson(data, CollectShopResult.class);
            if (collectShopResult.getMsg().equals("success")) {
                // The refresh indicator is stopped before the rows are handed to
                // PtfRVUtils.success; a msg other than "success" skips both and takes the fail
                // path.
                recycleview_shop_collect.setRefreshComplete();
                PtfRVUtils.success(recycleview_shop_collect, myCollectShopAdapter, collectShopResult.getData(), pageBean);
            }else{
                PtfRVUtils.fail(recycleview_shop_collect, pageBean);
            }
        }
    }

    @Override
    public void onDialogCancel() {
        //点击取消按钮取消请求
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
