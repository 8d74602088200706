/*
 * Shows one good's detail page: a header with banner images, price, sales count and description, a
 * collect toggle, call and buy buttons, and a list of other goods below. onCreateView registers on
 * EventBus, binds views, builds the header in initView and posts getOneByGoodId; on success
 * setData fills the header and persentBean, the banner is set up, and only then is getHot
 * requested to fill the list. The collect button posts the opposite of isCollect and flips it only
 * when the server answers success. Buying for a friend sets isSendFrend, waits for a
 * TYPE_CHOOSE_FREND event, then opens order submission. Static shareUrl and detailUrl expose the
 * last loaded URLs to other classes.
 */
package com.androidkun.frame.fragment.presentdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.FrendListActivity;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.activity.order.SubmitOrdersActivity;
import com.androidkun.frame.adapter.PresentAdapter;
import com.androidkun.frame.adapter.PresentBannerAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.PersentBean;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.TypeListReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.PresentDetailResult;
import com.androidkun.frame.entity.result.SearchPresentResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.PopupWindowUtils;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.view.BannerViewPager;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.androidkun.frame.view.popupwindow.OrderSubmitPoPupwindow;
import com.viewpagerindicator.CirclePageIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailSimpleFragment extends BaseFragment implements RequestCallBack, LoadingDialog.OnCancelListener,ViewPager.OnPageChangeListener{


    @BindView(R.id.recycleview_present_detail)
    PullToRefreshRecyclerView recycleview_present_detail;
    private View view;
    private BannerViewPager present_bannerviewpager;
    private CirclePageIndicator indicator;
    private RelativeLayout rel_present_banner;
    private TextView text_present_introduce;
    private TextView text_present_price;
    private TextView text_present_sale_num;
    private TextView text_present_detail_introduce;
    private TextView text_present_title;
    private String goodId;

    /**
     * Mirrors the isCollected flag read in setData; lin_present_collect sends its opposite and
     * onSuccess flips it after a successful reply.
     */
    private boolean isCollect = false;
    @BindView(R.id.img_present_collect)
    ImageView img_present_collect;
    /**
     * Filled from the detail reply; until that arrives the call dialog receives null.
     */
    private String phone;
    PresentAdapter presentAdapter;
    /**
     * Static, so every instance shares them; DetailpresentFragment reads detailUrl through
     * getDetailUrl, and each successful detail load overwrites both.
     */
    private static String shareUrl;
    private static String detailUrl;

    /**
     * Created in initView and filled by setData; the buy popups and SubmitOrdersActivity receive
     * this same object.
     */
    private PersentBean persentBean;
    private boolean isSendFrend; // 正在为送给好友选择好友

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_simple, container, false);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        initView(view);
        // initView must run first because getData reads the goodId it sets.
        getData();
        return view;
    }

    private void getData(){
        TypeListReq typeListReq = new TypeListReq();
        typeListReq.setGoodId(goodId);
        typeListReq.setUid(CurUser.getCurUser().getUid());
        // The reply arrives in onSuccess under this URL, which then chains the getHot request.
        OkHttpUtil.getOkHttpUtil().requestData(this.activity, POST, "http://203.0.113.10:8080/marketshop/goods/getOneByGoodId",typeListReq,this);
    }

    private void initView(View view) {
        persentBean = new PersentBean();
        goodId = activity.getIntent().getStringExtra("goodId");
        // The header is inflated with no parent and attached by addHeaderView, so its views are
        // looked up on headView by hand; ButterKnife only bound the fragment layout.
        View headView = View.inflate(getActivity(), R.layout.fragment_detail_simple_head,null);
        present_bannerviewpager = (BannerViewPager)headView. findViewById(R.id.present_bannerviewpager);
        indicator = (CirclePageIndicator)headView. findViewById(R.id.indicator);
        rel_present_banner = (RelativeLayout) headView.findViewById(R.id.rel_present_banner);
        text_present_introduce = (TextView) headView.findViewById(R.id.text_present_introduce);
        text_present_title = (TextView) headView.findViewById(R.id.text_present_title);
        text_present_price = (TextView) headView.findViewById(R.id.text_present_price);
        text_present_sale_num = (TextView) headView.findViewById(R.id.text_present_sale_num);
        text_present_detail_introduce = (TextView) headView.findViewById(R.id.text_present_detail_introduce);
        presentAdapter = new PresentAdapter(activity,null);
        // No listener is passed here, so this list is filled only from the getHot reply in
        // onSuccess.
        PtfRVUtils.initGridPullToNoRefreshNoLoadMore(recycleview_present_detail,presentAdapter,2);
       recycleview_present_detail.addHeaderView( headView);
    }

    public static DetailSimpleFragment newInstance() {
        return new DetailSimpleFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        // Runs on the main thread. A payment success closes the whole activity; a friend choice
        // opens order submission only when this fragment started the friend pick, so such events
        // from other screens are ignored.
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_PAY_SUCCESS:
                activity.finish();
                break;
            case EventMessage.TYPE_CHOOSE_FREND:
                if (isSendFrend) {
                    // Cleared before starting the order so a second TYPE_CHOOSE_FREND event cannot
                    // open it again.
                    isSendFrend = false;
                    SubmitOrdersActivity.start(activity, persentBean);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any return to this screen clears the flag, so a friend choice has to be delivered before
        // onResume runs if it is to start an order.
        isSendFrend = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.lin_present_call)
    public void lin_present_call() {
        // Uses the phone from the last detail reply; the call is placed only when the user
        // confirms in the dialog.
        TipDialogUtil.showCallTipDialog(getActivity(), phone, "取消", "呼叫", new TipDialogUtil.ShowCallTipDialogLinstener() {
            @Override
            public void call() {
                CommUtils.callPhone(activity, phone);
            }
        });
    }

    @OnClick(R.id.lin_present_collect)
    public void lin_present_collect() {
         // Builds the collect request for this good with the wanted state, e.g. isCollect true
         // sends collection false; isCollect itself changes only in onSuccess.
         User user  = new User();
        user.setUid(CurUser.getCurUser().getUid());
        user.setCollectedId(goodId);
        user.setType("1");
        if(isCollect){
            user.setCollection(false);
        }else{
            user.setCollection(true);
        }
        // Sent through the token variant, unlike the detail and getHot requests.
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(this.activity, POST, "http://203.0.113.10:8080/marketshop/collect/collection", user, this);
    }

    @OnClick(R.id.rel_send_me)
    public void rel_send_me() {  //送给自己购买
        // When not logged in, isLogin shows a prompt and nothing else happens; otherwise the bean
        // chosen in the popup goes straight to order submission.
        if(isLogin()) {
            PopupWindowUtils.showOrderSubmitPopWindow(activity,persentBean, new OrderSubmitPoPupwindow.OnSelectResultCallBack() {
                @Override
                public void selectResult(PersentBean persentBean) {
                    SubmitOrdersActivity.start(activity,persentBean);
                }
            });
        }
    }

    @OnClick(R.id.rel_send_frend)
    public void rel_send_frend() {  //送给好友购买
        if(isLogin()) {
            // Instead of ordering now, marks the pending friend pick and opens the friend list;
            // refreshData finishes the flow with the persentBean field.
            PopupWindowUtils.showOrderSubmitPopWindow(activity,persentBean, new OrderSubmitPoPupwindow.OnSelectResultCallBack() {
                @Override
                public void selectResult(PersentBean persentBean) {
                    isSendFrend = true;
                    FrendListActivity.start(activity, true);
                }
            });
        }
    }

    /**
     * Returns false and shows a prompt when no user is logged in; confirming the prompt opens
     * LoginActivity.
     */
    public boolean isLogin() {
        if (!CurUser.isLogin()) {
            TipDialogUtil.showTipDialog(activity, getString(R.string.not_login), new TipDialogUtil.ShowTipDialogLinstener() {
                @Override
                public void sure() {
                    LoginActivity.start(activity,true);
                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void startRequest(String url) {
        // Only the detail and collect requests show the loading dialog; getHot loads without one.
        if(url.equals("http://203.0.113.10:8080/marketshop/goods/getOneByGoodId") || url.equals("http://203.0.113.10:8080/marketshop/collect/collection")){
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if(url.equals("http://203.0.113.10:8080/marketshop/goods/getOneByGoodId") || url.equals("http://203.0.113.10:8080/marketshop/collect/collection")){
            disMissLoadingDialog();
        }

    }

    @Override
    public void onFail(String url, String error) {
        // Only a failed detail request shows a failure toast; failed getHot and collect requests
        // show nothing.
        if(url.equals("http://203.0.113.10:8080/marketshop/goods/getOneByGoodId")){
            T.showFail(activity);
        }
    }

    @Override
    public void onSuccess(String url, String data) {

        // One callback serves three URLs, told apart by exact string match.
        if(url.equals("http://203.0.113.10:8080/marketshop/goods/getOneByGoodId")){
            PresentDetailResult presentDetailResult = GsonUtil.getGson().fromJson(data, PresentDetailResult.class);
            if(presentDetailResult.getMsg().equals("success")){  // 成功
                setData(presentDetailResult.getData()); // 赋值

                // The banner row shows only for a non-empty image list; a null or empty list hides
                // it.
                if( presentDetailResult.getData().getImgList()!=null &&  presentDetailResult.getData().getImgList().size()>0) {
                    rel_present_banner.setVisibility(View.VISIBLE);
                    present_bannerviewpager.setAdapter(new PresentBannerAdapter(getActivity(), presentDetailResult.getData().getImgList(),null));
                    indicator.setViewPager(present_bannerviewpager);
                    // Marks page 0 as current on the indicator right after attaching it to the
                    // pager.
                    indicator.onPageSelected(0);
                    indicator.setSnap(true);
                    indicator.setOnPageChangeListener(this);
                }else{
                    rel_present_banner.setVisibility(View.GONE);
                }
                // Chained after a successful detail reply, so the list below stays empty when the
                // detail fails; it posts the inherited pageBean.
                OkHttpUtil.getOkHttpUtil().requestData(context, POST, "http://203.0.113.10:8080/marketshop/goods/getHot", pageBean, this);

            }else{
                T.showShort(presentDetailResult.getResult());
            }
        }else if(url.equals("http://203.0.113.10:8080/marketshop/goods/getHot")){
            SearchPresentResult searchPresentResult = GsonUtil.getGson().fromJson(data, SearchPresentResult.class);
            if(searchPresentResult.getMsg().equals("success")){  // 成功
                presentAdapter.setDatas(searchPresentResult.getData());
            }else{
                T.showShort(searchPresentResult.getResult());
            }
        }else if(url.equals("http://203.0.113.10:8080/marketshop/collect/collection")){
            BaseResult baseResult  = GsonUtil.getGson().fromJson(data, BaseResult.class);
            if(baseResult.getMsg().equals("success")){
                // Flips only after success: e.g. isCollect false sent collection true, so a
                // success reply here sets the selected icon and isCollect true.
                if(isCollect){
                    T.showShort("取消收藏成功");
                    img_present_collect.setImageResource(R.drawable.icon_present_collect);
                    isCollect = false;
                }else{
                    T.showShort("收藏成功");
                    img_present_collect.setImageResource(R.drawable.icon_present_collect_select);
                    isCollect = true;
                }
            }else{
                T.showShort(baseResult.getResult());
            }
        }
    }
    /**
     * Copies the reply into persentBean for ordering, stores phone and the two static URLs, and
     * fills the header texts; goodId and fid become strings by appending "".
     */
    private void setData(PresentDetailResult.DataBean data) {
       persentBean.setCount(data.getCount());
        persentBean.setGoodName(data.getGoodName());
        persentBean.setGoodsId(data.getGoodId()+"");
        persentBean.setImg(data.getImg());
        persentBean.setPrice(data.getPrice());
        persentBean.setFid(data.getFid()+"");
        phone = data.getPhone();
        shareUrl = data.getUrl(); // 分享地址
        detailUrl = data.getDetailUrl(); // 详情对应的web地址
        text_present_introduce.setText(data.getIntro()); // 简介
        text_present_price.setText("¥ "+data.getPrice()); // 价格
        text_present_sale_num.setText("已售："+data.getSalNum()); //销售量
        text_present_detail_introduce.setText(data.getDescription()); // 详情描述
        text_present_title.setText(data.getGoodName()); // 名称
        // Only an isCollected value of 1 counts as collected; any other value shows the plain
        // icon.
        if(data.getIsCollected()==1){       // 当前的收藏状态
            isCollect = true;
            img_present_collect.setImageResource(R.drawable.icon_present_collect_select);
        }else{
            isCollect = false;
            img_present_collect.setImageResource(R.drawable.icon_present_collect);
        }
    }

    /**
     * Returns what the most recent successful detail load of any instance stored, or null before
     * one.
     */
    public static final String getShareUrl() {
        return shareUrl;
    }

    public static final String getDetailUrl() {
        return detailUrl;
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(this.activity);
    }

    /**
     * These page-change callbacks are registered on the indicator in onSuccess but do nothing.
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
