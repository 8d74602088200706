/*
 * Shows one user's feed in a pull-to-refresh list: the current user's own posts or a friend's,
 * chosen by comparing the "buid" extra with the current user's uid. start builds the launching
 * intent. onCreate binds views, picks the endpoint, stores the request parameters in the inherited
 * pageBean and triggers the first refresh. Refresh and load-more post pageBean to curUrl through
 * PtfRVUtils with this activity as the RequestCallBack. The callbacks toggle a loading dialog for
 * that endpoint and pass parsed results or failures, together with pageBean, back to PtfRVUtils.
 * Cancelling the dialog cancels the requests tagged with this activity.
 */
package com.androidkun.frame.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.CirclesAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.result.StoreFrendListResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class CirClesUserActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener, PullToRefreshListener {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.recycleview_circles)
    PullToRefreshRecyclerView recycleview_circles;
    /**
     * Id of the user whose feed is shown, read from the launching intent.
     */
    private String buid;
    private String username;
    /**
     * Chosen once in initView; used both to send requests and to decide which callbacks toggle the
     * dialog.
     */
    private String curUrl;
    private PageBean.Param mParam;
    private CirclesAdapter circlesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cir_cles_user);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Calling onRefresh directly issues the first page request; it relies on initView having
        // already set curUrl and pageBean.param.
        recycleview_circles.onRefresh();
    }

    private void initView() {
        buid = getIntent().getStringExtra("buid");
        username = getIntent().getStringExtra("username");
        topbar.setTitle(username);
        mParam = new PageBean.Param();
        mParam.setUid(CurUser.getCurUser().getUid());
        // If buid matches the current uid, only the uid is sent to the own-feed endpoint.
        // Otherwise buid is added as well, so the friend endpoint knows whose posts to return.
        if (buid.equals(CurUser.getCurUser().getUid())) {
            // 获取我的朋友圈
            curUrl = "http://203.0.113.10:8080/marketshop/story/myself";
        } else {
            // 获取好友的朋友圈
            curUrl = "http://203.0.113.10:8080/marketshop/story/seeFriend";
            mParam.setBuid(buid);
        }
        pageBean.param = mParam;
        // The adapter starts with no data; rows arrive through PtfRVUtils.success.
        circlesAdapter = new CirclesAdapter(activity, null, 1);
        PtfRVUtils.initPullToRefreshRV(recycleview_circles, circlesAdapter, this);
    }

    public static void start(Context context, String buid, String username) {
        Intent starter = new Intent(context, CirClesUserActivity.class);
        starter.putExtra("buid", buid);
        starter.putExtra("username", username);
        context.startActivity(starter);
    }

    @Override
    public void startRequest(String url) {
        // Only requests to this screen's endpoint show the dialog, so other requests routed to
        // this callback leave it alone.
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
        // A failure on any URL is reported to the list with the shared pageBean.
        PtfRVUtils.fail(recycleview_circles, pageBean);
    }

    @Override
    public void onSuccess(String url, String data) {
        // Both endpoints return the same result type. Data is shown only when msg equals
        // "success"; any other msg is treated as a failure.
        if (url.equals("http://203.0.113.10:8080/marketshop/story/myself")) {
            StoreFrendListResult result = GsonUtil.getGson().fromJson(data, StoreFrendListResult.class);
            if (result.getMsg().equals("success")) {
                PtfRVUtils.success(recycleview_circles, circlesAdapter, result.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_circles, pageBean);
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/story/seeFriend")) {
            StoreFrendListResult result = GsonUtil.getGson().fromJson(data, StoreFrendListResult.class);
            if (result.getMsg().equals("success")) {
                PtfRVUtils.success(recycleview_circles, circlesAdapter, result.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_circles, pageBean);
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Requests are tagged with this activity, so this cancels every request it started.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    public void onRefresh() {
        // Refresh sets lastPage to 1 before posting pageBean with the user token.
        pageBean.lastPage = 1;
        PtfRVUtils.getDataWidthToken(activity, URL.POST, curUrl, pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // Load-more advances the page before posting; for example, page 1 becomes 2 for this
        // request.
        pageBean.page++;
        PtfRVUtils.getDataWidthToken(activity, URL.POST, curUrl, pageBean, this);
    }
}
