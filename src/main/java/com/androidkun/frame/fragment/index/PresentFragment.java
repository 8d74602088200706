/*
 * Goods tab that first requests the category titles and the banner, then builds a tab strip and
 * refreshes the hot goods grid once the categories arrive. Every response returns through
 * onSuccess or onFail, keyed by URL. The pull-to-refresh callbacks onRefresh and onLoadMore read
 * curUrl to choose between the hot list, paged with hotPage, and the category list, paged with the
 * inherited pageBean. Selecting a tab rewrites curUrl and pageBean before starting a refresh, and
 * the success flags let getData resend only what has not yet succeeded.
 */
package com.androidkun.frame.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.activity.order.SubmitOrdersActivity;
import com.androidkun.frame.activity.present.TypeListActivity;
import com.androidkun.frame.activity.search.SearchActivity;
import com.androidkun.frame.adapter.IndexBannerAdapter;
import com.androidkun.frame.adapter.PresentAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.IndexBannerResult;
import com.androidkun.frame.entity.result.PresentTabResult;
import com.androidkun.frame.entity.result.SearchPresentResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.L;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.view.BannerViewPager;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.androidkun.frame.zxing.ScanQRCodeActivity;
import com.androidkun.xtablayout.XTabLayout;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PresentFragment extends BaseFragment implements PullToRefreshListener, RequestCallBack, LoadingDialog.OnCancelListener, ViewPager.OnPageChangeListener {

    /**
     * Lives in the header view inflated by initView, not in the bound layout, so it is looked up
     * by hand and stays null until initView has run.
     */
    private XTabLayout xTablayout;
    @BindView(R.id.recyclerView_present)
    PullToRefreshRecyclerView recyclerView_present;
    private View view;
    private PresentAdapter presentAdapter;
    /**
     * The banner pager, indicator and container also come from the header view; onSuccess hides
     * the container when the banner list is null or empty.
     */
    private BannerViewPager present_bannerviewpager;
    private CirclePageIndicator indicator;
    private RelativeLayout rel_index_banner;
    /**
     * Stays -1 until a category tab is selected. While it is -1, setTabData prepends the fixed
     * first tab and selecting tab 0 does nothing. Afterwards it holds the last selected category
     * tab position, which is 1 or more.
     */
    private int curTabPosition = -1;
    /**
     * Holds the endpoint that onRefresh/onLoadMore page through: the hot list until a category
     * tab is selected.
     */
    private String curUrl = "http://203.0.113.1:8080/marketshop/goods/getHot";
    /**
     * Paging state for the hot list only. Category paging uses the inherited pageBean, so
     * switching tabs leaves the hot page counter untouched.
     */
    private PageBean hotPage = new PageBean();

    //是否第一次请求数据
    private boolean isFirstClick = true;
    //请求分类数据是否成功
    private boolean isGetFcateSuccess = false;
    //bannerViewpager图片数据是否请求成功
    private boolean isCarouseGetSuccess = false;
    //热门商品数据是否请求成功
    private boolean isGetHotSuccess=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_present, container, false);
        // Registration is balanced by unregister in onDestroy, not onDestroyView, so a view
        // recreated without the fragment being destroyed finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when the same subscriber is registered twice, which is why the
            // isRegistered check guards this call.
            EventBus.getDefault().register(this);
        }
        // Binding must come before initView, because initView hands recyclerView_present to
        // PtfRVUtils and adds the header to it.
        ButterKnife.bind(this, view);
        initView(view);
        // Runs on every view creation; after the first call the success flags limit it to the
        // requests that have not yet succeeded.
        getData();
        return view;
    }

    /**
     * The first call sends only the category and banner requests; the hot list is requested later,
     * from onSuccess, once the categories arrive. Each later call resends a request only while its
     * flag is still false. For example, if the banner succeeded but the categories failed, only
     * the category request goes out again.
     */
    public void getData() {
        if (isFirstClick) {
            //获取分类
            OkHttpUtil.getOkHttpUtil().requestData(getActivity(), GET, "http://203.0.113.1:8080/marketshop/goods/getFcate",
                    "", PresentFragment.this);
            //获取bannerViewpager图片数据
            OkHttpUtil.getOkHttpUtil().requestData(getActivity(), GET, "http://203.0.113.1:8080/marketshop/homeCarouse/getList",
                    "", this);
            //后续不再请求数据
            isFirstClick=false;
        }else {
            if(!isGetFcateSuccess){
                //请求分类数据
                OkHttpUtil.getOkHttpUtil().requestData(getActivity(), GET, "http://203.0.113.1:8080/marketshop/goods/getFcate",
                        "", PresentFragment.this);
            }
            if(!isCarouseGetSuccess){
                OkHttpUtil.getOkHttpUtil().requestData(getActivity(), GET, "http://203.0.113.1:8080/marketshop/homeCarouse/getList",
                        "", PresentFragment.this);
            }
            // Without categories, their success starts the hot refresh; a second one here would
            // add the same rows again.
            if(isGetFcateSuccess && !isGetHotSuccess){
                // curUrl is reset first because onRefresh dispatches on it, and a selected
                // category tab may have left it on the category endpoint.
                curUrl="http://203.0.113.1:8080/marketshop/goods/getHot";
                recyclerView_present.onRefresh();
            }
        }
    }

    private void initView(View view) {
        // Hot paging starts at page 1 with 10 rows per page; the first load-more then asks for
        // page 2.
        hotPage.lastPage=0;
        hotPage.page=1;
        hotPage.pageSize=10;
        // The adapter starts with no data; rows arrive later through PtfRVUtils.success.
        presentAdapter = new PresentAdapter(getActivity(), null);
        // Sets up a two-column grid and registers this fragment as the refresh and load-more
        // listener.
        PtfRVUtils.initGridPullToRefreshRV(recyclerView_present, presentAdapter,
                PresentFragment.this, 2);
        View headView = View.inflate(getActivity(), R.layout.fragment_present_head, null);
        xTablayout = (XTabLayout) headView.findViewById(R.id.xTablayout);
        present_bannerviewpager = (BannerViewPager) headView.findViewById(R.id.present_bannerviewpager);
        indicator = (CirclePageIndicator) headView.findViewById(R.id.indicator);
        rel_index_banner = (RelativeLayout) headView.findViewById(R.id.rel_index_banner);
        // The header with tabs and banner is added on top of the grid.
        recyclerView_present.addHeaderView(headView);
    }

    //跳转到带有分类标题列表的页面
    @OnClick(R.id.rel_type_list)
    public void gotoTypeList() {
        startActivity(new Intent(activity, TypeListActivity.class));
    }

    //点击跳转到搜索界面
    @OnClick(R.id.rel_search)
    public void rel_search() {
        startActivity(new Intent(activity, SearchActivity.class));
    }
    //点击跳转到二维码界面
    @OnClick(R.id.lin_qrcode)
    public void lin_qrcode() {
        // A user who is not logged in gets a tip dialog, and confirming it opens the login screen;
        // a logged-in user goes straight to the scanner.
        if (!CurUser.isLogin()) {
            TipDialogUtil.showTipDialog(getContext(), getContext().getString(R.string.not_login), new TipDialogUtil.ShowTipDialogLinstener() {
                @Override
                public void sure() {
                    LoginActivity.start(getContext(),true);
                }
            });
        } else {
            startActivity(new Intent(activity, ScanQRCodeActivity.class));
        }
    }

    public static PresentFragment newInstance() {
        return new PresentFragment();
    }

    @Override
    public void onRefresh() {
        // Dispatches on curUrl by string equality, so any other value makes a refresh do nothing.
        // The hot list goes out as GET with hotPage; the category list goes out as POST with
        // pageBean and its fid param.
        if (curUrl.equals("http://203.0.113.1:8080/marketshop/goods/getHot")) {
            hotPage.lastPage=1;
            PtfRVUtils.getData(getActivity(), GET, "http://203.0.113.1:8080/marketshop/goods/getHot", hotPage, PresentFragment.this);
        } else if (curUrl.equals("http://203.0.113.1:8080/marketshop/goods/getListByType")) {
            pageBean.lastPage=1;
            PtfRVUtils.getData(getActivity(), POST, "http://203.0.113.1:8080/marketshop/goods/getListByType", pageBean, PresentFragment.this);
        }
    }

    @Override
    public void onLoadMore() {
        if (curUrl.equals("http://203.0.113.1:8080/marketshop/goods/getHot")) {
            // Load-more increments the page before requesting, so page 3 becomes a request for
            // page 4. On failure onFail passes the same page object to PtfRVUtils.fail.
            hotPage.page+=1;
            PtfRVUtils.getData(getActivity(), GET, "http://203.0.113.1:8080/marketshop/goods/getHot", hotPage, PresentFragment.this);
        } else if (curUrl.equals("http://203.0.113.1:8080/marketshop/goods/getListByType")) {
            pageBean.page+=1;
            PtfRVUtils.getData(getActivity(), POST, "http://203.0.113.1:8080/marketshop/goods/getListByType", pageBean, PresentFragment.this);
        }
    }

    @Override
    public void startRequest(String url) {
        // Only the category request shows the loading dialog. finishRequest dismisses it for the
        // same URL, and cancelling the dialog leads to onDialogCancel.
        if (url.equals("http://203.0.113.1:8080/marketshop/goods/getFcate")) {
            showLoadingDialog(PresentFragment.this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.1:8080/marketshop/goods/getFcate")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // List failures are reported and end the refresh or undo the load-more's page. The tab
        // titles' and the banner's failures just stay unflagged for a later retry.
        if(url.equals("http://203.0.113.1:8080/marketshop/goods/getHot")){
            PtfRVUtils.fail(recyclerView_present,hotPage);
            T.showFail(activity);
        } else if (url.equals("http://203.0.113.1:8080/marketshop/goods/getListByType")) {
            PtfRVUtils.fail(recyclerView_present,pageBean);
            T.showFail(activity);
        }
    }

    @Override
    public void onSuccess(String url, String data) {
        //商品分类标题数据请求成功
        if (url.equals("http://203.0.113.1:8080/marketshop/goods/getFcate")) {
            // The flag is set only on a "success" msg. Otherwise the server's result text is shown
            // and the next getData asks again.
            PresentTabResult presentTabResult = GsonUtil.getGson().fromJson(data, PresentTabResult.class);
            if (presentTabResult.getMsg().equals("success")) {
                setTabData(presentTabResult.getData());
                isGetFcateSuccess=true;
                //获取热门推荐数据
                curUrl="http://203.0.113.1:8080/marketshop/goods/getHot";
                // This is the only place that starts the hot list on first load.
                recyclerView_present.onRefresh();
            } else {
                T.showShort(presentTabResult.getResult());
            }
        } else if (url.equals("http://203.0.113.1:8080/marketshop/goods/getHot")) {
            //热门商品数据请求成功
            SearchPresentResult searchPresentResult = GsonUtil.getGson().fromJson(data, SearchPresentResult.class);
            if (searchPresentResult.getMsg().equals("success")) {
                recyclerView_present.setRefreshComplete();
                PtfRVUtils.success(recyclerView_present, presentAdapter, searchPresentResult.getData(),hotPage);
                // Set only here; once true, getData stops refreshing the hot list.
                isGetHotSuccess=true;
            } else {
                // A non-"success" msg is handled like a list failure, but without the failure
                // toast.
                PtfRVUtils.fail(recyclerView_present,hotPage);
            }
        } else if (url.equals("http://203.0.113.1:8080/marketshop/goods/getListByType")) {
            SearchPresentResult searchPresentResult = GsonUtil.getGson().fromJson(data, SearchPresentResult.class);
            if (searchPresentResult.getMsg().equals("success")) {
                recyclerView_present.setRefreshComplete();
                // The category list has no success flag, so getData never retries it.
                PtfRVUtils.success(recyclerView_present, presentAdapter, searchPresentResult.getData(),pageBean);
            }else {
                PtfRVUtils.fail(recyclerView_present,pageBean);
            }
        } else if (url.equals("http://203.0.113.1:8080/marketshop/homeCarouse/getList")) {
            //请求图片Vipager数据成功
            IndexBannerResult indexBannerResult = GsonUtil.getGson().fromJson(data, IndexBannerResult.class);
            if (indexBannerResult.getMsg().equals("success")) {
                recyclerView_present.setRefreshComplete();
                // A null or empty banner list hides the whole banner container but still counts as
                // success below, so getData does not request it again.
                if (indexBannerResult.getData() != null && indexBannerResult.getData().size() > 0) {
                    present_bannerviewpager.setAdapter(new IndexBannerAdapter(activity, indexBannerResult.getData(), null));
                    indicator.setViewPager(present_bannerviewpager);
                    indicator.onPageSelected(0);
                    indicator.setSnap(true);
                    // The page listener is this fragment, whose page callbacks do nothing.
                    indicator.setOnPageChangeListener(this);
                } else {
                    rel_index_banner.setVisibility(View.GONE);
                }
                isCarouseGetSuccess=true;
            }else {
                T.showShort(indexBannerResult.getResult());
            }
        }
    }

    /**
     * Given categories A and B and no category tab chosen yet, the tabs become [fixed, A, B], so
     * tab position p maps to data[p-1]; selecting B at position 2 uses data.get(1). An empty list
     * adds no tabs at all, not even the fixed one.
     */
    private void setTabData(final List<PresentTabResult.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (i == 0 && curTabPosition==-1 ) {
                xTablayout.addTab(xTablayout.newTab().setText("\u70ed\u95e8\u63a8\u8350"));
            }
            xTablayout.addTab(xTablayout.newTab().setText(data.get(i).getName()));
        }
        // The listener captures data so that onTabSelected can look up the fid of the selected
        // category.
        xTablayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            /**
             * 判断当前选中的Tab是不是第一个，如果是，就加载热门推荐get/getHot 分页
             * 否则加载get/getListByType
             * @param tab
             */
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                //判断当前选中的Tab是不是第一个，如果是，就加载热门推荐get/getHot 分页
                if (tab.getPosition() == 0) {
                    // Tab 0 reloads the hot list only after some category tab has been chosen.
                    // curTabPosition is not reset here, so later returns to tab 0 reload it as
                    // well.
                    if(curTabPosition!=-1){
                        //请求热门推荐数据
                        curUrl="http://203.0.113.1:8080/marketshop/goods/getHot";
                        recyclerView_present.onRefresh();
                    }
                } else {
                    curTabPosition=tab.getPosition();
                    // A new param carrying only the category fid replaces pageBean.param, and the
                    // page resets to 1 with 10 rows, so every tab switch starts from the first
                    // page.
                    PageBean.Param param=new PageBean.Param();
                    param.setFid(data.get(tab.getPosition()-1).getFid()+"");
                    pageBean.param=param;
                    pageBean.page=1;
                    pageBean.pageSize=10;
                    curUrl="http://203.0.113.1:8080/marketshop/goods/getListByType";
                    recyclerView_present.onRefresh();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
        });
    }


    /**
     * Delivered on the main thread. Only TYPE_CHOOSE_FREND is handled; its event data is cast to
     * String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            // For a chosen friend the friend id is only logged; the present detail that asked for
            // the friend opens the order submission.
            case EventMessage.TYPE_CHOOSE_FREND:
                String frendId = (String) eventMessage.getData();
                L.w("FrendId:"+frendId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Balances the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
