/*
 * Loads a list of friend entries for the current user and lets a row post a validation request
 * with two uids. initData posts the user's uid, and on success the adapter is rebuilt with the
 * returned data and hooked up again as the row callback. On a successful validation reply, the
 * activity posts TYPE_REFRESH_ADD_FREND on EventBus, which FrendListActivity uses to reload its
 * list, and then updates the adapter. This activity posts to EventBus but does not register on it.
 */
package com.androidkun.frame.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.NewFrendAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.ChatReq;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.entity.result.NewFrendResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class NewFrendActivity extends BaseActivity implements  RequestCallBack, LoadingDialog.OnCancelListener, NewFrendAdapter.IAddFrendData {

    @BindView(R.id.topbar_newfrend)
    TopBar topbar_newfrend;
    @BindView(R.id.recycleview_newfrend)
    PullToRefreshRecyclerView recycleview_newfrend;
    /**
     * Replaced on every successful list load, so the adapter's callback has to be set again each
     * time.
     */
    NewFrendAdapter newFrendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_frend);
        ButterKnife.bind(this);
        initview();
        initData();
    }

    private void initview() {
        newFrendAdapter = new NewFrendAdapter(activity, null);
        newFrendAdapter.setIaddFrendData(this);
        // No pull-to-refresh or load-more here; the data is loaded once from onCreate.
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_newfrend, newFrendAdapter);
        topbar_newfrend.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                startActivity(new Intent(activity, FrendAddActivity.class));
            }
        });
    }

    private void initData() {
        User user = new User();
        user.setUid(CurUser.getCurUser().getUid());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/chat/getMyFriend", user, this);
    }

    @Override
    public void startRequest(String url) {
        // The dialog covers both the list request and the validation request.
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/getMyFriend") || url.equals("http://203.0.113.10:8080/marketshop/chat/getValidate")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/getMyFriend") || url.equals("http://203.0.113.10:8080/marketshop/chat/getValidate")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // Failure of either request only shows a toast.
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/getMyFriend")) {
            NewFrendResult newFrendResult = GsonUtil.getGson().fromJson(data, NewFrendResult.class);
            if (newFrendResult.getMsg().equals("success")) {
                newFrendAdapter = new NewFrendAdapter(activity, newFrendResult.getData());
                // The new adapter has no callback until this line; without it, row actions would
                // never reach AddFrend.
                newFrendAdapter.setIaddFrendData(this);
                recycleview_newfrend.setAdapter(newFrendAdapter);
            } else {
                T.showShort(newFrendResult.getResult());
            }
        }else if (url.equals("http://203.0.113.10:8080/marketshop/chat/getValidate")){
            BaseResult  result= GsonUtil.getGson().fromJson(data, BaseResult.class);
            if (result.getMsg().equals("success")) {
                // The event goes out before the adapter is updated, so a subscribed
                // FrendListActivity reloads even if this screen changes afterwards.
                EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_REFRESH_ADD_FREND));
                newFrendAdapter.addFrendSuccess();
            } else {
                T.showShort(result.getResult());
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
}
