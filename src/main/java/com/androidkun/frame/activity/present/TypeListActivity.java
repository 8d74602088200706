/*
 * Shows a two-pane category screen: a pull-to-refresh list of top-level categories on the left and
 * a list of subcategory content on the right. On create it requests all categories. When that
 * succeeds, it puts a pinned hot-recommendation entry at the front of the list and then requests
 * the hot list. The left adapter calls back into getData when a row needs content, and every
 * right-pane response goes through initRightData. The loading dialog and the failure toast are
 * tied only to the all-categories request.
 */
package com.androidkun.frame.activity.present;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.TypeListLeftAdapter;
import com.androidkun.frame.adapter.TypeListRightAdapter;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.TypeListReq;
import com.androidkun.frame.entity.result.TypeListLeftResult;
import com.androidkun.frame.entity.result.TypeListRightResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import java.util.List;

public class TypeListActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener, TypeListLeftAdapter.IGetSecondListData {

    @BindView(R.id.recyclerView1)
    PullToRefreshRecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    private TypeListLeftAdapter typeListLeftAdapter;
    private TypeListRightAdapter typeListRightAdapter;
    /**
     * Category list from the getAll response, with the pinned entry at index 0 once loaded; null
     * until the first successful response.
     */
    List<TypeListLeftResult.DataBean> leftDatas;
    /**
     * Last hot-list response, stored on every getHot success so that later type-0 requests in
     * getData can redraw the right pane without a network call.
     */
    private TypeListRightResult recomendResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_list);
        // Binding must come before initView, which uses recyclerView1 and recyclerView2.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Both adapters start with null data: the left one is filled in onSuccess, and the right
        // one is replaced by a new instance in initRightData.
        typeListLeftAdapter = new TypeListLeftAdapter(this, null);
        typeListRightAdapter = new TypeListRightAdapter(this, null);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recyclerView1, typeListLeftAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The right list only gets its layout manager here; its adapter is attached once data
        // arrives.
        recyclerView2.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        // Register the callback before any data loads so that left-row selections reach getData.
        typeListLeftAdapter.setiGetSecondListData(this);
        User user = new User();
        // An empty User serves as the request parameters, and this activity receives every request
        // callback.
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.GET, "http://203.0.113.1:8080/marketshop/category/getAll", user, this);
    }

    @Override
    public void startRequest(String url) {
        // Only the all-categories request shows the dialog; hot and by-parent requests run without
        // one.
        if (url.equals("http://203.0.113.1:8080/marketshop/category/getAll")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.1:8080/marketshop/category/getAll")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // Failures of the getHot and getListByPid requests produce no message here.
        if (url.equals("http://203.0.113.1:8080/marketshop/category/getAll")) {
            T.showFail(activity);
        }
    }

    /**
     * Called by the left adapter. Type 0 means the hot entry: it reuses recomendResult when
     * cached, or else fetches it with GET. Type 1 posts the given request to getListByPid. Any
     * other type does nothing.
     */
    @Override
    public void getData(TypeListReq typeListReq, int type) {
        if (type == 0) {
            if (recomendResult != null) {
                initRightData(recomendResult);
            } else {
                OkHttpUtil.getOkHttpUtil().requestData(context, URL.GET, "http://203.0.113.1:8080/marketshop/category/getHot", typeListReq, this);
            }
        } else if (type == 1) {
            OkHttpUtil.getOkHttpUtil().requestData(context, URL.POST, "http://203.0.113.1:8080/marketshop/category/getListByPid", typeListReq, this);
        }


    }


    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.1:8080/marketshop/category/getAll")) {
            TypeListLeftResult typeListLeftBean = GsonUtil.getGson().fromJson(data, TypeListLeftResult.class);
            if (typeListLeftBean.getMsg().equals("success")) {
                leftDatas = typeListLeftBean.getData();
                if (leftDatas != null && leftDatas.size() > 0) {
                    // Synthetic entry with cid and pid -1, so the first row always shows hot
                    // recommendations. For example, 5 categories from the server become 6 rows,
                    // with this one at position 0.
                    TypeListLeftResult.DataBean topDataBean = new TypeListLeftResult.DataBean();
                    topDataBean.setCid(-1);
                    topDataBean.setPid(-1);
                    topDataBean.setName("热门推荐");
                    leftDatas.add(0, topDataBean);
                    recyclerView1.setVisibility(View.VISIBLE);
                    typeListLeftAdapter.setDatas(leftDatas);
                } else {
                    // With no categories, the right pane is hidden and a no-data toast is shown,
                    // but the hot request below still runs because it sits outside this branch.
                    recyclerView2.setVisibility(View.GONE);
                    T.showShort("暂无数据");
                }
                // The hot list is requested only after a successful getAll, which chains the two
                // calls so the right pane first shows hot content.
                User user = new User();
                OkHttpUtil.getOkHttpUtil().requestData(activity, URL.GET, "http://203.0.113.1:8080/marketshop/category/getHot", user, this);
            } else {
                T.showShort(typeListLeftBean.getResult());
            }
        } else if (url.equals("http://203.0.113.1:8080/marketshop/category/getHot")) {
            TypeListRightResult rightdata = GsonUtil.getGson().fromJson(data, TypeListRightResult.class);
            // Cache before rendering so that type-0 selections can replay this result.
            recomendResult = rightdata;
            initRightData(rightdata);
        } else if (url.equals("http://203.0.113.1:8080/marketshop/category/getListByPid")) {
            TypeListRightResult rightdata = GsonUtil.getGson().fromJson(data, TypeListRightResult.class);
            initRightData(rightdata);
            // The raw JSON is handed to the left adapter after the right pane has been redrawn.
            typeListLeftAdapter.setSecondListData(data);
        }
    }

    /**
     * Builds a new right adapter on each call rather than updating the old one. A non-empty
     * success shows the list; an empty success hides it and toasts; any other msg toasts the
     * server's result text.
     */
    private void initRightData(TypeListRightResult rightdata) {
        if (rightdata.getMsg().equals("success")) {
            if (rightdata.getData() != null && rightdata.getData().size() > 0) {
                recyclerView2.setVisibility(View.VISIBLE);
                typeListRightAdapter = new TypeListRightAdapter(TypeListActivity.this, rightdata);
                recyclerView2.setAdapter(typeListRightAdapter);
            } else {
                recyclerView2.setVisibility(View.GONE);
                T.showShort("暂无数据");

            }
        } else {
            T.showShort(rightdata.getResult());
        }
    }


    @Override
    public void onDialogCancel() {
        // Cancels the requests that OkHttpUtil keeps under this activity when the user dismisses
        // the loading dialog.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }


}
