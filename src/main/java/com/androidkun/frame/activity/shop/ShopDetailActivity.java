/*
 * Shows one store's page: a header with the store's name, address, an optional image banner and
 * action buttons, above a list of that store's goods. Loading happens in a chain. initView posts
 * the store-detail request, and only a successful detail reply in onSuccess fills the header and
 * then posts the goods request with the inherited pageBean. The fields set by setShopData (phone,
 * coordinates, share link, collect state) are read later by the click handlers, so those buttons
 * act on empty values until the detail arrives. Every reply comes back through the RequestCallBack
 * methods, which pick a branch by comparing the request URL.
 */
package com.androidkun.frame.activity.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.ShopDetailBannerAdapter;
import com.androidkun.frame.adapter.ShopDetailGoodsAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.TypeListReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.SearchPresentResult;
import com.androidkun.frame.entity.result.ShopDetailResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.view.BannerViewPager;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Serves as the click listener for the header buttons, the network callback for all three
 * requests, the loading dialog's cancel listener and the banner's page listener.
 */
public class ShopDetailActivity extends BaseActivity implements View.OnClickListener,
        RequestCallBack, LoadingDialog.OnCancelListener, ViewPager.OnPageChangeListener {
    private BannerViewPager shop_bannerviewpager;
    private CirclePageIndicator indicator;
    @BindView(R.id.recycleview_shop_goods)
    PullToRefreshRecyclerView recycleview_shop_goods;
    private ShopDetailGoodsAdapter shopDetailGoodsAdapter;

    private TextView text_shop_name, text_map_adress;
    private RelativeLayout relShopBanner, rel_topbar;
    /**
     * Mirrors the server's collect state: it is set from the detail reply and flipped only after a
     * collect request succeeds, never on the click itself.
     */
    private boolean isCollect = false;
    /**
     * Both stay 0 until the detail arrives, and the address click treats a 0 in either one as
     * having no location.
     */
    private double latitude, longitude;
    private String storeID;
    private String phone;
    private String shareUrl;
    private String storeName;
    private ImageButton imgbtn_shop_collect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // storeID is also copied into pageBean's param so that the later goods request is filtered
        // by the same store.
        storeID = getIntent().getStringExtra("storeID");
        PageBean.Param mParam = new PageBean.Param();
        mParam.setStoreID(storeID);
        pageBean.param = mParam;
        TypeListReq req = new TypeListReq();
        req.setStoreID(storeID);
        req.setUid(CurUser.getCurUser().getUid());
        // Loading starts here; the goods list is requested from onSuccess only once this detail
        // reply succeeds.
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.1:8080/marketshop/stores/getOneByStoreId", req, this);

        // The adapter starts with no data and is filled from the goods reply in onSuccess.
        shopDetailGoodsAdapter = new ShopDetailGoodsAdapter(this, null);
        // The header is a separate inflated view that is added to the list, so its widgets are
        // looked up on headView rather than through the activity's bindings.
        View headView = View.inflate(this, R.layout.activity_shop_detail_head, null);
        imgbtn_shop_collect = (ImageButton) headView.findViewById(R.id.imgbtn_shop_collect);
        text_shop_name = (TextView) headView.findViewById(R.id.text_shop_name);
        text_map_adress = (TextView) headView.findViewById(R.id.text_map_adress);
        shop_bannerviewpager = (BannerViewPager) headView.findViewById(R.id.shop_bannerviewpager);
        indicator = (CirclePageIndicator) headView.findViewById(R.id.indicator);
        relShopBanner = (RelativeLayout) headView.findViewById(R.id.relShopBanner);
        rel_topbar = (RelativeLayout) headView.findViewById(R.id.rel_topbar);
        headView.findViewById(R.id.line_left).setOnClickListener(this);
        headView.findViewById(R.id.imgbtn_shop_collect).setOnClickListener(this);
        headView.findViewById(R.id.imgbtn_shop_share).setOnClickListener(this);
        headView.findViewById(R.id.imgbtn_call).setOnClickListener(this);
        headView.findViewById(R.id.text_map_adress).setOnClickListener(this);
        headView.findViewById(R.id.btn_shop_more).setOnClickListener(this);
        imgbtn_shop_collect.setOnClickListener(this);

        // No PullToRefreshListener is passed, so this activity receives no refresh or load-more
        // callbacks and shows only the one page requested from onSuccess.
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_shop_goods, shopDetailGoodsAdapter);

        // Adds the inflated header as the list's first item, so the store info scrolls together
        // with the goods.
        recycleview_shop_goods.addHeaderView(headView);
    }


    /**
     * Entry point for other screens; the "storeID" extra key must match the one that initView
     * reads.
     */
    public static void start(Context context, String storeID) {
        Intent starter = new Intent(context, ShopDetailActivity.class);
        starter.putExtra("storeID", storeID);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_left:
                finish();
                break;
            // Sends the opposite of the current state: with isCollect false, the request carries
            // collection true. isCollect and the icon change only when the reply reports success.
            case R.id.imgbtn_shop_collect: {
                User user = new User();
                user.setUid(CurUser.getCurUser().getUid());
                user.setCollectedId(storeID);
                user.setType("2");
                if (isCollect) {
                    user.setCollection(false);
                } else {
                    user.setCollection(true);
                }
                OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.1:8080/marketshop/collect/collection", user, this);
            }
            break;
            // The shared link is the server's base path followed by shareUrl from the detail
            // reply, and the outcome is reported through shareListener.
            case R.id.imgbtn_shop_share: {
                UMImage image = new UMImage(this, R.drawable.icon_lixin);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                final UMWeb web = new UMWeb("http://203.0.113.1:8080/marketshop/" + shareUrl);
                web.setTitle("礼情");
                web.setThumb(image);
                web.setDescription("我在礼情发现了一个好店，快来看看吧");
                final String text = "我在礼情发现了一个好店，快来看看吧";
                new ShareAction(this)
                        .withText(text)
                        .withMedia(image)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .open();
            }
            break;
            case R.id.text_map_adress:
                // Both coordinates must be non-zero: latitude 31.2 with longitude 0 still shows
                // the toast instead of opening the map.
                if (latitude != 0 && longitude != 0) {
                    ShopMapActivity.start(activity, latitude, longitude);
                } else {
                    T.showShort("该店铺尚未添加具体地址");
                }
                break;
            case R.id.imgbtn_call:
                // phone comes from the detail reply. The dialog's confirm button runs call(),
                // which dials at once if CALL_PHONE is granted and otherwise asks for it, leaving
                // the dial to onRequestPermissionsResult.
                TipDialogUtil.showCallTipDialog(this, phone, "取消", "呼叫", new TipDialogUtil.ShowCallTipDialogLinstener() {
                    @Override
                    public void call() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            activity.startActivity(intent);
                        } else {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    }
                });
                break;
            case R.id.btn_shop_more:
                // Opens the paged goods screen for the same store, under the same "storeID" key.
                Intent intent = new Intent(this, ShopGoodsMoreActivity.class);
                intent.putExtra("storeID", storeID);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reports only the outcome of a share, as a short toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            T.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T.showShort("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T.showShort("取消分享");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call the user confirmed goes on once the permission is granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so that shares completed in other apps can
        // report back through shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        // Frees what the share SDK holds for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void startRequest(String url) {
        // The loading dialog covers only the detail and collect requests; the goods request runs
        // without it.
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getOneByStoreId") || url.equals("http://203.0.113.1:8080/marketshop/collect/collection")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getOneByStoreId") || url.equals("http://203.0.113.1:8080/marketshop/collect/collection")) {
            // Uses the same two URLs as startRequest, so the goods request never touches the
            // dialog.
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // A failed detail or collect request only closes the dialog. No message is shown, and
        // after a failed detail request the goods request is never sent.
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getOneByStoreId") || url.equals("http://203.0.113.1:8080/marketshop/collect/collection")) {
            disMissLoadingDialog();
        }

    }

    @Override
    public void onSuccess(String url, String data) {
        // Replies are routed by their request URL, and in every branch a msg of "success" is what
        // counts as success.
        if (url.equals("http://203.0.113.1:8080/marketshop/stores/getOneByStoreId")) {
            ShopDetailResult shopDetailResult = GsonUtil.getGson().fromJson(data, ShopDetailResult.class);
            if (shopDetailResult.getMsg().equals("success")) {
                // The header fields and collect state are set before the banner is built.
                setShopData(shopDetailResult.getData());
                // A null or empty image list hides the banner and gives the top bar a different
                // colour. Otherwise the banner gets an adapter and the indicator is bound to it.
                if (shopDetailResult.getData().getImgList() != null && shopDetailResult.getData().getImgList().size() > 0) {
                    rel_topbar.setBackgroundColor(getResources().getColor(R.color.vifrification));
                    relShopBanner.setVisibility(View.VISIBLE);
                    shop_bannerviewpager.setAdapter(new ShopDetailBannerAdapter(activity, shopDetailResult.getData().getImgList(), null));
                    indicator.setViewPager(shop_bannerviewpager);
                    // Selects dot 0 to match the pager's starting page.
                    indicator.onPageSelected(0);
                    indicator.setSnap(true);
                    indicator.setOnPageChangeListener(this);
                } else {
                    relShopBanner.setVisibility(View.GONE);
                    rel_topbar.setBackgroundColor(getResources().getColor(R.color.main_tab_color));
                }
                // Only now is the goods list fetched, using pageBean with the storeID set in
                // initView.
                OkHttpUtil.getOkHttpUtil().requestData(activity, URL.POST, "http://203.0.113.1:8080/marketshop/stores/getAllGoodsByStoreId", pageBean, this);
            } else {
                T.showShort(shopDetailResult.getResult());
            }
        } else if (url.equals("http://203.0.113.1:8080/marketshop/stores/getAllGoodsByStoreId")) {
            SearchPresentResult searchPresentResult = GsonUtil.getGson().fromJson(data, SearchPresentResult.class);
            // A failed or empty goods reply leaves the list as it was; the adapter's data is
            // replaced only with a non-empty list.
            if (searchPresentResult.getMsg().equals("success") && searchPresentResult.getData() != null && searchPresentResult.getData().size() > 0) {
                recycleview_shop_goods.setVisibility(View.VISIBLE);
                shopDetailGoodsAdapter.setDatas(searchPresentResult.getData());
            }

        } else if (url.equals("http://203.0.113.1:8080/marketshop/collect/collection")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(data, BaseResult.class);
            // On success the state flips to match what onClick sent: true becomes false with the
            // plain icon, and false becomes true with the selected icon.
            if (baseResult.getMsg().equals("success")) {
                if (isCollect) {
                    T.showShort("取消收藏成功");
                    imgbtn_shop_collect.setImageResource(R.drawable.icon_shop_collect);
                    isCollect = false;
                } else {
                    T.showShort("收藏成功");
                    imgbtn_shop_collect.setImageResource(R.drawable.icon_present_collect_select);
                    isCollect = true;
                }
            } else {
                T.showShort(baseResult.getResult());
            }
        }
    }


    /**
     * Copies the detail reply into the fields that the click handlers read, and sets the collect
     * icon. An IsCollected of 1 means collected; any other value means not collected.
     */
    private void setShopData(ShopDetailResult.DataBean data) {
        latitude = data.getLatitude();
        longitude = data.getLongitude();
        phone = data.getTelephone();
        shareUrl = data.getLinkUrl();
        storeName = data.getStoreName();
        text_shop_name.setText(data.getStoreName());
        text_map_adress.setText(data.getStoreAddress());
        if (data.getIsCollected() == 1) {
            isCollect = true;
            imgbtn_shop_collect.setImageResource(R.drawable.icon_present_collect_select);
        } else {
            isCollect = false;
            imgbtn_shop_collect.setImageResource(R.drawable.icon_shop_collect);
        }
    }

    @Override
    public void onDialogCancel() {
        // When the user dismisses the loading dialog, the requests tagged with this activity are
        // cancelled.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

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
