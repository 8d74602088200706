/*
 * Lists people near the current user in a paged pull-to-refresh list and lets a row send a friend
 * request. initView fills a page parameter with the user's uid, stored coordinates and type "3",
 * attaches it to pageBean and triggers the first refresh. onRefresh and onLoadMore post pageBean
 * through PtfRVUtils. onSuccess branches by URL: a nearby-people reply goes to PtfRVUtils.success
 * or fail, and a request reply marks the adapter through addFrendSuccess. A TYPE_ADD_FREND message
 * on EventBus calls frendAddSuccess on the adapter.
 */
package com.androidkun.frame.activity.chat;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.NearPersentAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.req.ChatReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.NearPresentResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearPersentActivity extends BaseActivity implements PullToRefreshListener, RequestCallBack, LoadingDialog.OnCancelListener, NearPersentAdapter.IAddFrendData {

    @BindView(R.id.recycleview_near)
    PullToRefreshRecyclerView recycleview_near;
    private NearPersentAdapter nearPersentAdapter;
    /**
     * Built once in initView and held by pageBean, so every page request sends the same uid,
     * coordinates and type.
     */
    private PageBean.Param param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_persent);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nearPersentAdapter = new NearPersentAdapter(activity, null);
        nearPersentAdapter.setIaddFrendData(this);
        PtfRVUtils.initPullToRefreshRV(recycleview_near, nearPersentAdapter, this);
        param = new PageBean.Param();
        param.setUid(CurUser.getCurUser().getUid());
        // Coordinates are read from CurUser once at creation; this activity does not update them
        // afterwards.
        param.setLatitude(CurUser.getCurUser().getLoactionInfo().getLatitude());
        param.setLongitude(CurUser.getCurUser().getLoactionInfo().getLongitude());
        param.setType("3");
        pageBean.param = param;
        // pageBean.param must be set before this call, because the page requests send pageBean.
        recycleview_near.onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh sets lastPage back to 1 before posting the same request that load-more uses.
        pageBean.lastPage = 1;
        PtfRVUtils.getDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/nearBy/getnearByPerson", pageBean, this);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request; on failure PtfRVUtils.fail receives the
        // same pageBean.
        pageBean.page++;
        PtfRVUtils.getDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/nearBy/getnearByPerson", pageBean, this);
    }

    @Override
    public void startRequest(String url) {
        // The dialog covers both the nearby-people request and the friend request started from a
        // row.
        if (url.equals("http://203.0.113.10:8080/marketshop/nearBy/getnearByPerson") || url.equals("http://203.0.113.10:8080/marketshop/chat/getValidate")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/nearBy/getnearByPerson") || url.equals("http://203.0.113.10:8080/marketshop/chat/getValidate")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // Failures of either request, including the friend request, are passed to the list's fail
        // handling.
        PtfRVUtils.fail(recycleview_near, pageBean);
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.10:8080/marketshop/nearBy/getnearByPerson")) {
            NearPresentResult nearPresentResult = GsonUtil.getGson().fromJson(data, NearPresentResult.class);
            if (nearPresentResult.getMsg().equals("success")) {
                // The parsed rows and pageBean go to PtfRVUtils, which updates the list and
                // adapter.
                PtfRVUtils.success(recycleview_near, nearPersentAdapter, nearPresentResult.getData(), pageBean);
            } else {
                PtfRVUtils.fail(recycleview_near, pageBean);
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/chat/getValidate")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(data, BaseResult.class);
            if (baseResult.getMsg().equals("success")) {
                nearPersentAdapter.addFrendSuccess();
            } else {
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    public void AddFrend(String visitUid, String visitedUid, int position) {
        ChatReq chatReq = new ChatReq();
        chatReq.setVisitUid(visitUid);
        chatReq.setVisitedUid(visitedUid);
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/chat/getValidate", chatReq, this);
    }
    /**
     * Runs on the main thread, since it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()){
            case EventMessage.TYPE_ADD_FREND:
                nearPersentAdapter.frendAddSuccess();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
