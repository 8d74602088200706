/*
 * Shows a server-fetched reminder list for one event ID, and reloads it when the festival add,
 * delete or modify event types arrive on the EventBus. onCreateView binds the list view, registers
 * on the bus and attaches an empty adapter. A caller then gives getData an event ID, and initData
 * posts the request with this fragment as the callback. onSuccess fills the adapter and sets
 * isGetSuccess, after which getData does nothing, while bus events still reload with the stored
 * CurEventId.
 */
package com.androidkun.frame.fragment.remind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.adapter.RemindAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.req.RemindReq;
import com.androidkun.frame.entity.result.RemindResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemindFestivalFragment extends BaseFragment implements RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.recycleview_remind)
    PullToRefreshRecyclerView recycleview_remind;
    /**
     * Starts with null data in initView; only onSuccess supplies rows.
     */
    private RemindAdapter remindAdapter;

    private View view;
    /**
     * Event ID of the latest request, reused by refreshData; it is 0 until initData first runs, so
     * an early refresh event sends event ID "0".
     */
    private int CurEventId;
    /**
     * Becomes true only on a reply whose msg is "success"; failures leave it false so the next
     * getData retries.
     */
    private boolean isGetSuccess = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_remind, container, false);
        // Has to precede initView, which uses recycleview_remind; until binding that field is
        // null.
        ButterKnife.bind(this, view);

        // A repeat register makes EventBus throw, and onCreateView can run again on the same
        // fragment instance when its view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();

        return view;
    }

    /**
     * Once a load has succeeded, all later calls are dropped, even with a new EventId, so the
     * first ID's rows stay on screen.
     */
    public void getData(int EventId) {
        if (!isGetSuccess) {
            initData(EventId);
        }
    }

    private void initData(int EventId) {
        CurEventId = EventId;
        RemindReq remindReq = new RemindReq();
        remindReq.setUid(CurUser.getCurUser().getUid());
        // The int is turned into a string, e.g. 7 becomes "7"; the uid comes from the current user
        // on every call.
        remindReq.setEventID(CurEventId + "");
        // The result returns through onSuccess or onFail here, and the request is keyed to the
        // host activity so onDialogCancel can cancel it.
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, POST, "http://203.0.113.10:8080/marketshop/remind/showList", remindReq, this);
    }

    private void initView() {
        remindAdapter = new RemindAdapter(activity, null);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_remind, remindAdapter);
    }

    public static RemindFestivalFragment newInstance() {
        return new RemindFestivalFragment();
    }


    @Override
    public void startRequest(String url) {

    }

    @Override
    public void finishRequest(String url) {

    }

    @Override
    public void onFail(String url, String error) {
        // Passes the host activity to T.showFail and changes neither the list nor isGetSuccess.
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        // Handles only the list request's reply; other URLs reaching this callback are ignored.
        if (url.equals("http://203.0.113.10:8080/marketshop/remind/showList")) {
            RemindResult remindResult = GsonUtil.getGson().fromJson(data, RemindResult.class);
            // Any msg other than "success" leaves the current rows untouched.
            if (remindResult.getMsg().equals("success")) {
                isGetSuccess = true;
                remindAdapter.setDatas(remindResult.getData());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancels the requests OkHttpUtil keyed to the host activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreateView so the bus no longer calls this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN runs this handler on the UI thread regardless of which thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        // Each festival type reloads through initData, bypassing the isGetSuccess guard in
        // getData; other types reach default and are ignored.
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_FESTIVAL_DELETE: {
                //刷新本页面
                initData(CurEventId);
                break;

            }
            case EventMessage.TYPE_FESTIVAL_ADD: {
                initData(CurEventId);
                break;
            }
            case EventMessage.TYPE_FESTIVAL_MODIFY: {
                initData(CurEventId);
                break;
            }
            default:
                break;
        }
    }
}
