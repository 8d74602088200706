/*
 * Shop tab. initView builds a header with a horizontal store-type list and a banner above a
 * two-column grid, and sets the inherited pageBean's param that the store-list request sends.
 * getData needs initView to have run. It sends the type, banner and store-list requests, and on
 * later calls resends only those whose success flag is still false. Responses return through
 * onSuccess and onFail keyed by URL, filling the type adapter, the banner and the grid. The grid
 * has no refresh or load-more, so its content changes only through getData.
 */
package com.androidkun.frame.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.search.SearchActivity;
import com.androidkun.frame.activity.shop.ShopMoreActivity;
import com.androidkun.frame.adapter.IndexBannerAdapter;
import com.androidkun.frame.adapter.ShopRecommedAdapter;
import com.androidkun.frame.adapter.ShopTypeAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.result.IndexBannerResult;
import com.androidkun.frame.entity.result.ShopListResult;
import com.androidkun.frame.entity.result.ShopTypeResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.BannerViewPager;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * 商城
 * Shop tab fragment. It shows store types, the banner and a fixed recommended-store grid with no
 * refresh or load-more.
 */

public class ShopFragment extends BaseFragment implements View.OnClickListener, RequestCallBack, LoadingDialog.OnCancelListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.topbar_shop)
    TopBar topbar_shop;
    private View view;
    @BindView(R.id.recycleview_shop)
    PullToRefreshRecyclerView recycleview_shop;
    /**
     * The type list, banner pager, container and indicator come from the header view, not from
     * binding, and stay null until initView has run.
     */
    RecyclerView recycleview_type;
    private BannerViewPager shop_bannerviewpager;
    private RelativeLayout rel_index_banner;
    private CirclePageIndicator indicator;
    ShopTypeAdapter shopTypeAdapter;
    ShopRecommedAdapter shopRecommedAdapter;
    //是否第一次请求数据
    private boolean isFirstClick = true;
    //请求商城商品分类数据是否成功
    private boolean isGetTypesSuccess = false;
    //bannerViewpager图片数据是否请求成功
    private boolean isCarouseGetListSuccess = false;
    //热门商品数据是否请求成功
    private boolean isGetStoreByTypeSuccess = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public void getData() {
        // A User holding only the city from the current location info is sent with the banner
        // request.
        User user = new User();
        user.setCity(CurUser.getCurUser().getLoactionInfo().getCity());
        // The first call sends all three requests together; the store-list request uses pageBean,
        // which initView has already filled.
        if (isFirstClick) {
            //获取商城商品分类数据
            OkHttpUtil.getOkHttpUtil().requestData(activity, GET, "http://203.0.113.1:8080/marketshop/stores/getTypes",
                    "", ShopFragment.this);
            //获取bannerViewpager图片数据
            OkHttpUtil.getOkHttpUtil().requestData(activity, GET, "http://203.0.113.1:8080/marketshop/mallCarousel/getList",
                    user, ShopFragment.this);
            //获取热门商品数据
            OkHttpUtil.getOkHttpUtil().requestData(activity, POST, "http://203.0.113.1:8080/marketshop/stores/getStoreByType",
                    pageBean, ShopFragment.this);
            //后续不再请求数据
            isFirstClick = false;
        } else {
            // Each later call resends only what is still unflagged. For example, if only the
            // banner failed, only the banner request goes out again.
            if (!isGetTypesSuccess) {
                OkHttpUtil.getOkHttpUtil().requestData(activity, GET, "http://203.0.113.1:8080/marketshop/stores/getTypes",
                        "", ShopFragment.this);
            }
            if (!isCarouseGetListSuccess) {
                OkHttpUtil.getOkHttpUtil().requestData(activity, GET, "http://203.0.113.1:8080/marketshop/mallCarousel/getList",
                        user, ShopFragment.this);
            }
            if (!isGetStoreByTypeSuccess) {
                OkHttpUtil.getOkHttpUtil().requestData(activity, POST, "http://203.0.113.1:8080/marketshop/stores/getStoreByType",
                        pageBean, ShopFragment.this);
            }
        }
    }

    private void initView(View view) {
        // Scid "-1", the current uid and buzz true form the store-list query. The same "-1" is
        // passed to ShopMoreActivity by the "more" button.
        PageBean.Param mParam = new PageBean.Param();
        mParam.setScid("-1");
        mParam.setUid(CurUser.getCurUser().getUid());
        mParam.setBuzz(true);
        pageBean.param = mParam;
        topbar_shop.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {

            @Override
            public void clickRightBtn(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        View headView = View.inflate(getActivity(), R.layout.fragment_shop_head, null);
        recycleview_type = (RecyclerView) headView.findViewById(R.id.recycleview_type);
        shop_bannerviewpager = (BannerViewPager) headView.findViewById(R.id.shop_bannerviewpager);
        indicator = (CirclePageIndicator) headView.findViewById(R.id.indicator);
        rel_index_banner = (RelativeLayout) headView.findViewById(R.id.rel_index_banner);
        // Handled in onClick, which this fragment implements.
        headView.findViewById(R.id.btn_shop_recommed_more).setOnClickListener(this);
        //设置recycleview水平布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Store types scroll horizontally inside the header.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_type.setLayoutManager(linearLayoutManager);
        shopRecommedAdapter = new ShopRecommedAdapter(activity, null);
        // A two-column grid with no refresh or load-more, so no refresh listener is passed.
        PtfRVUtils.initGridPullToNoRefreshNoLoadMore(recycleview_shop, shopRecommedAdapter, 2);
        recycleview_shop.addHeaderView(headView);
    }

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //热门推荐更多
            case R.id.btn_shop_recommed_more:
                // Opens the full recommended list with scid "-1", matching the query set in
                // initView.
                ShopMoreActivity.start(activity, "-1", "\u70ed\u95e8\u63a8\u8350", "");
                break;
        }
    }

    @Override
    public void startRequest(String url) {
        // Only the type request shows the loading dialog, and finishRequest dismisses it for the
        // same URL.
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getTypes")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getTypes")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // Only a type failure shows a toast. Banner and store-list failures leave their flags
        // false, so the next getData retries them quietly.
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getTypes")) {
            T.showFail(activity);
        }
    }

    @Override
    public void onSuccess(String url, String data) {
        //请求商城商品分类数据成功
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getTypes")) {
            ShopTypeResult shopTypeResult = GsonUtil.getGson().fromJson(data, ShopTypeResult.class);
            // The flag is set only on a "success" msg; otherwise the server's result text is
            // shown.
            if (shopTypeResult.getMsg().equals("success")) {
                shopTypeAdapter = new ShopTypeAdapter(activity, shopTypeResult.getData());
                recycleview_type.setAdapter(shopTypeAdapter);
                isGetTypesSuccess = true;
            } else {
                T.showShort(shopTypeResult.getResult());
            }
        } else if (url.equals("http://203.0.113.1:8080/marketshop/mallCarousel/getList")) {
            //商城轮播图数据请求成功
            IndexBannerResult indexBannerResult = GsonUtil.getGson().fromJson(data, IndexBannerResult.class);
            if (indexBannerResult.getMsg().equals("success")) {
                // Set before the content is checked, so an empty banner list counts as success and
                // hides the container. VISIBLE is set explicitly so that a later non-empty result
                // can show the container again.
                isCarouseGetListSuccess = true;
                if (indexBannerResult.getData() != null && indexBannerResult.getData().size() > 0) {
                    rel_index_banner.setVisibility(View.VISIBLE);
                    shop_bannerviewpager.setAdapter(new IndexBannerAdapter(activity, indexBannerResult.getData(), null));
                    indicator.setViewPager(shop_bannerviewpager);
                    indicator.onPageSelected(0);
                    indicator.setSnap(true);
                    indicator.setOnPageChangeListener(this);
                } else {
                    rel_index_banner.setVisibility(View.GONE);
                }
            } else {
                T.showShort(indexBannerResult.getResult());
            }
        } else if (url.equals("http://203.0.113.1:8080/marketshop/stores/getStoreByType")) {
            ShopListResult shopListResult = GsonUtil.getGson().fromJson(data, ShopListResult.class);
            if (shopListResult.getMsg().equals("success")) {
                // setDatas fills the grid, and the flag stops getData from asking again.
                shopRecommedAdapter.setDatas(shopListResult.getData());
                isGetStoreByTypeSuccess = true;
            } else {
                T.showShort(shopListResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Hands the host activity to OkHttpUtil's cancleRequest when the loading dialog is
        // cancelled.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    /**
     * Banner page changes are received but trigger no action.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
