/*
 * Shows a paged two-column grid of stores under a title passed in the launching Intent, with a
 * header row that switches between newest, sales and distance sorting. initView reads the extras,
 * picks which store endpoint to call, fills mParam and starts the first refresh. Refresh and
 * load-more both post pageBean, which carries mParam, to curUrl through PtfRVUtils. Request
 * callbacks for that URL drive the loading dialog and hand results or failures back to PtfRVUtils
 * to update the list. Sort taps rewrite the flags in mParam, recolor the three header labels and
 * refresh again.
 */
package com.androidkun.frame.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.activity.search.SearchActivity;
import com.androidkun.frame.adapter.ShopRecommedAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.ShopListResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class ShopMoreActivity extends BaseActivity implements PullToRefreshListener, RequestCallBack, LoadingDialog.OnCancelListener, View.OnClickListener {


    @BindView(R.id.recycleview_shop_more)
    PullToRefreshRecyclerView recycleview_shop_more;

    @BindView(R.id.topbar_shop)
    TopBar topbar_shop;

    /**
     * Category id and name from the Intent; the name becomes the top bar title and the id goes
     * into the parameters of every request.
     */
    private String Scid;
    private String Scname;
    /**
     * Uid sent with every request; when the Intent carries none, initView replaces it with the
     * current user's uid.
     */
    private String uid = "";
    /**
     * Request parameters whose new, sales and distance flags select the sort; pageBean holds it,
     * so each fetch sends the sort currently chosen.
     */
    private PageBean.Param mParam;

    private ShopRecommedAdapter shopRecommedAdapter;

    private TextView text_new;
    private TextView text_distance;
    private TextView text_sell;

    /**
     * Endpoint chosen once in initView; the request callbacks ignore any URL that does not equal
     * it.
     */
    private String curUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_more);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Launch helper; the three values travel as Intent extras that initView reads back under the
     * same keys.
     */
    public static void start(Context context, String Scid, String Scname, String uid) {
        Intent starter = new Intent(context, ShopMoreActivity.class);
        starter.putExtra("Scid", Scid);
        starter.putExtra("Scname", Scname);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }

    private void initView() {
        mParam = new PageBean.Param();

        Scid = getIntent().getStringExtra("Scid");
        Scname = getIntent().getStringExtra("Scname");
        uid = getIntent().getStringExtra("uid");

        // Without a passed uid, list stores by type for the current user
        if (TextUtils.isEmpty(uid)) {
            uid = CurUser.getCurUser().getUid();
            curUrl = "http://203.0.113.10:8080/marketshop/stores/getStoreByType";
        } else {
            curUrl = "http://203.0.113.10:8080/marketshop/stores/getStoreByUid";
        }
        mParam.setUid(uid);

        topbar_shop.setTitle(Scname);
        mParam.setScid(Scid);
        // Newest-first is the starting sort, matching the header label highlighted below.
        mParam.setNew(true);
        pageBean.param = mParam;

        topbar_shop.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View v) {
                startActivity(new Intent(activity, SearchActivity.class));
            }
        });

        // The sort header is inflated without a parent and added to the list as a header view, so
        // it scrolls with the stores.
        View headView = View.inflate(this, R.layout.activity_shop_list_head, null);

        text_new = headView.findViewById(R.id.text_new);
        text_distance = headView.findViewById(R.id.text_distance);
        text_sell = headView.findViewById(R.id.text_sell);

        headView.findViewById(R.id.rel_sort_new).setOnClickListener(this);
        headView.findViewById(R.id.lin_sort_distance).setOnClickListener(this);
        headView.findViewById(R.id.rel_sort_sell).setOnClickListener(this);

        text_new.setTextColor(getResources().getColor(R.color.main_tab_color));

        shopRecommedAdapter = new ShopRecommedAdapter(this, null);
        // Sets up a two-column grid with this activity as the refresh and load-more listener; the
        // first fetch comes from the onRefresh call after the header is attached.
        PtfRVUtils.initGridPullToRefreshRV(recycleview_shop_more, shopRecommedAdapter, this, 2);
        recycleview_shop_more.addHeaderView(headView);
        recycleview_shop_more.onRefresh();
    }

    @Override
    public void onRefresh() {
        // Sets pageBean.lastPage to 1 and posts pageBean, with the current mParam sort, to curUrl.
        pageBean.lastPage = 1;
        PtfRVUtils.getData(activity, URL.POST, curUrl, pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // Advances the page number before posting, so each load-more asks for the next page with
        // the same sort.
        pageBean.page++;
        PtfRVUtils.getData(activity, URL.POST, curUrl, pageBean, this);
    }

    @Override
    public void startRequest(String url) {
        // Only requests to this screen's endpoint show or hide the loading dialog.
        if (url.equals(curUrl)) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals(curUrl)) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        if (url.equals(curUrl)) {
            PtfRVUtils.fail(recycleview_shop_more, pageBean);
        }
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals(curUrl)) {
            // The body is parsed as a ShopListResult; only a msg of exactly "success" passes rows
            // to the list, and any other msg goes through the same failure path as a network
            // error.
            ShopListResult shopListResult = GsonUtil.getGson().fromJson(data, ShopListResult.class);
            if (shopListResult.getMsg().equals("success")) {
                PtfRVUtils.success(recycleview_shop_more, shopRecommedAdapter, shopListResult.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_shop_more, pageBean);
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancelling the loading dialog asks OkHttpUtil to cancel the requests it holds for this
        // activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_sort_new:
                // Each sort case acts only when its sort is not already active, so repeated taps
                // do not refetch; it highlights its own label, clears the other two flags and
                // refreshes.
                if (!mParam.isNew()) {
                    text_new.setTextColor(getResources().getColor(R.color.main_tab_color));
                    text_distance.setTextColor(getResources().getColor(R.color.text_color_normal));
                    text_sell.setTextColor(getResources().getColor(R.color.text_color_normal));

                    mParam.setNew(true);
                    mParam.setBuzz(false);
                    mParam.setDistance(false);
                    mParam.setUid(uid);
                    pageBean.param = mParam;
                    recycleview_shop_more.onRefresh();
                }

                break;
            case R.id.rel_sort_sell:
                if (!mParam.isBuzz()) {
                    text_new.setTextColor(getResources().getColor(R.color.text_color_normal));
                    text_distance.setTextColor(getResources().getColor(R.color.text_color_normal));
                    text_sell.setTextColor(getResources().getColor(R.color.main_tab_color));

                    mParam.setNew(false);
                    mParam.setBuzz(true);
                    mParam.setDistance(false);
                    mParam.setUid(uid);
                    pageBean.param = mParam;
                    recycleview_shop_more.onRefresh();
                }

                break;
            case R.id.lin_sort_distance:
                // With neither the new nor the sales flag set, distance sort is already active and
                // the tap is ignored.
                if (!mParam.isBuzz() && !mParam.isNew()) {
                    return;
                }
                text_new.setTextColor(getResources().getColor(R.color.text_color_normal));
                text_distance.setTextColor(getResources().getColor(R.color.main_tab_color));
                text_sell.setTextColor(getResources().getColor(R.color.text_color_normal));

                mParam.setNew(false);
                mParam.setBuzz(false);
                mParam.setDistance(true);
                mParam.setUid(uid);
                // Distance sorting sends the current user's stored latitude and longitude with the
                // request.
                mParam.setLatitude(CurUser.getCurUser().getLoactionInfo().getLatitude());
                mParam.setLongitude(CurUser.getCurUser().getLoactionInfo().getLongitude());

                pageBean.param = mParam;

                recycleview_shop_more.onRefresh();

                break;
        }
    }
}
