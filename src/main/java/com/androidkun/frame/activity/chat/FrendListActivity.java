/*
 * Shows the current user's friend list in a pull-to-refresh list, sorted by a letter taken from
 * each username, with a side letter index that scrolls to the first entry for a letter. onCreate
 * binds views, registers on EventBus, builds an empty adapter and posts a token request carrying
 * the user's uid. The request callbacks show and hide a loading dialog, and onSuccess parses,
 * sorts and installs a new adapter. EventBus messages about a deleted or added friend re-run the
 * same request. A boolean extra passed through start() puts the adapter into choosing mode and
 * drops the header row that leads to NewFrendActivity.
 */
package com.androidkun.frame.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.FrendListAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.result.MyFrendListResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.L;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.LetterView;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrendListActivity extends BaseActivity implements  LetterView.OnIndexChangeListener, View.OnClickListener, RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.topbar_frend)
    TopBar topbar_frend;
    @BindView(R.id.recycleview_frend_list)
    PullToRefreshRecyclerView recycleview_frend_list;
    @BindView(R.id.id_letterview)
    LetterView id_letterview;
    private FrendListAdapter frendListAdapter;
    /**
     * Read from the "isChoose" extra in initView, false when absent, and passed to every adapter
     * this activity builds.
     */
    private boolean isChoose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_list);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; refreshData only receives events between the two
        // calls.
        EventBus.getDefault().register(this);
        // initView runs first so the adapter, letter view and list exist before any callback for
        // the request in initData arrives.
        initView();
        initData();
    }

    private void initData() {
        User user = new User();
        // The request body carries only the current user's uid; the results come back to this
        // activity through the RequestCallBack methods below.
        user.setUid(CurUser.getCurUser().getUid());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/chat/getValitedFriend", user, this);
    }

    private void initView() {
        isChoose = getIntent().getBooleanExtra("isChoose",false);
        // Kept hidden until onSuccess receives a non-empty list, so the index is never shown over
        // an empty list.
        id_letterview.setVisibility(View.GONE);
        topbar_frend.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                startActivity(new Intent(activity, FrendAddActivity.class));
            }
        });
        // The header's single row opens NewFrendActivity through onClick.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_frend_list_head, null);
        headView.findViewById(R.id.lin_newfrend).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview_frend_list.setLayoutManager(linearLayoutManager);
        id_letterview.setOnIndexChangeListener(this);
        recycleview_frend_list.addHeaderView(headView);
        // Starts with null data; onSuccess replaces this adapter instead of filling it.
        frendListAdapter = new FrendListAdapter(this, null,isChoose);
        recycleview_frend_list.setAdapter(frendListAdapter);
        if (isChoose){
            // In choosing mode the header just added is taken off again, so the list starts
            // directly with friends.
            recycleview_frend_list.removeAllHeaderViews();
        }
    }

    /**
     * Launcher that passes isChoose under the same key initView reads.
     */
    public static void start(Context context,boolean isChoose) {
        Intent starter = new Intent(context, FrendListActivity.class);
        starter.putExtra("isChoose",isChoose);
        context.startActivity(starter);
    }


    @Override
    public void onIndexChange(String words) {
        int letterPosition = frendListAdapter.getLetterPosition(words);
        L.w("AAA",words+" : "+letterPosition);
        // A position of -1 leaves the list where it is; any other value puts that row at the top,
        // with offset 0.
        if (letterPosition != -1) {
            ((LinearLayoutManager) recycleview_frend_list.getLayoutManager()).scrollToPositionWithOffset(letterPosition,0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_newfrend:
                startActivity(new Intent(activity, NewFrendActivity.class));
                break;
        }
    }

    @Override
    public void startRequest(String url) {
        // The loading dialog is tied only to the friend-list request.
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/getValitedFriend")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/getValitedFriend")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // Any failure only shows a toast; the adapter already in place stays.
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/getValitedFriend")) {
            MyFrendListResult myFrendListResult = GsonUtil.getGson().fromJson(data, MyFrendListResult.class);
            // Any msg other than "success" shows the server's result text and leaves the list
            // unchanged.
            if (myFrendListResult.getMsg().equals("success")) {
                if (myFrendListResult.getData() != null&&myFrendListResult.getData().size()>0) {
                    id_letterview.setVisibility(View.VISIBLE);
                    // Sorting happens in place before the adapter gets the list, so the adapter's
                    // letter positions follow the sorted order.
                    Collections.sort(myFrendListResult.getData(),comparator);
                    frendListAdapter = new FrendListAdapter(this,myFrendListResult.getData(),isChoose);
                    recycleview_frend_list.setAdapter(frendListAdapter);
                } else {
                    id_letterview.setVisibility(View.GONE);
                    // A null or empty list gets a fresh empty adapter and hides the letter index.
                    frendListAdapter = new FrendListAdapter(this, null, isChoose);
                    recycleview_frend_list.setAdapter(frendListAdapter);
                }
            } else {
                T.showShort(myFrendListResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
    /**
     * Orders by the letter CommUtils.getLetter gives for each username, then by the full username
     * with String.compareTo; for example, two names with the same letter, "Amy" and "Ann", compare
     * by 'm' < 'n', so "Amy" comes first.
     */
    Comparator<MyFrendListResult.DataBean> comparator = new Comparator<MyFrendListResult.DataBean>() {
        @Override
        public int compare(MyFrendListResult.DataBean t1, MyFrendListResult.DataBean t2) {
            String letter1 = CommUtils.getLetter(t1.getUsername());
            String letter2 = CommUtils.getLetter(t2.getUsername());
            int flag = letter1.compareTo(letter2);
            if (flag == 0) {
                flag = t1.getUsername().compareTo(t2.getUsername());
            }
            return flag;
        }
    };

    /**
     * Runs on the main thread because initData shows a dialog; both event types trigger a full
     * reload of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_DELEDE_FREND_SUCCESS:
                initData();
                break;
            case EventMessage.TYPE_REFRESH_ADD_FREND:
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
