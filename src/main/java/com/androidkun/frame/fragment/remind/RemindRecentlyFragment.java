/*
 * Shows the current user's reminder list from a list request that takes no event ID, and reloads
 * it on the remind add, delete or modify event types from the EventBus. onCreateView registers on
 * the bus, binds the view, attaches an empty adapter and calls getData at once, so each view
 * creation sends a new request. startRequest and finishRequest show and dismiss a loading dialog
 * around the request, and cancelling that dialog reaches onDialogCancel. onSuccess replaces the
 * adapter rows when the reply's msg is "success".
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
import com.androidkun.frame.adapter.RemindResentlyAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.result.RemindRecentlyResult;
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

public class RemindRecentlyFragment extends BaseFragment implements RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.recycleview_remind)
    PullToRefreshRecyclerView recycleview_remind;
    /**
     * Starts with null data from initView; only onSuccess supplies rows.
     */
    private RemindResentlyAdapter remindResentlyAdapter;

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_remind, container, false);
        // A repeat register makes EventBus throw, and onCreateView can run again on the same
        // fragment when its view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding has to happen before initView, which uses recycleview_remind.
        ButterKnife.bind(this, view);
        initView();
        // There is no success flag here, so every onCreateView call and every matching event sends
        // a fresh request.
        getData();
        return view;
    }

    private void initView() {
        remindResentlyAdapter = new RemindResentlyAdapter(activity, null);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_remind, remindResentlyAdapter);
    }

    public void getData() {
        User user = new User();
        // Only the uid is set on this User, which becomes the request body.
        user.setUid(CurUser.getCurUser().getUid());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, POST, "http://203.0.113.10:8080/marketshop/remind/monthList", user, this);
    }

    public static RemindRecentlyFragment newInstance() {
        return new RemindRecentlyFragment();
    }


    @Override
    public void startRequest(String url) {
        // Passing this as the cancel listener sends a dialog cancel to onDialogCancel.
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        // Closes the dialog opened in startRequest.
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String error) {
        // Reports through T.showFail with the host activity; the current rows stay.
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        // Handles only the reply for this list request; other URLs are ignored.
        if (url.equals("http://203.0.113.10:8080/marketshop/remind/monthList")) {
            RemindRecentlyResult remindRecentlyResult = GsonUtil.getGson().fromJson(data, RemindRecentlyResult.class);
            // A msg other than "success" leaves the existing rows in place.
            if (remindRecentlyResult.getMsg().equals("success")) {
                remindResentlyAdapter.setDatas(remindRecentlyResult.getData());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancels requests that OkHttpUtil tied to the host activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(getActivity());
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreateView so the bus no longer calls this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 事件回调
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        // Each of the three remind types reloads through getData; any other type falls to default
        // and is ignored.
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_REMIND_ADD: {
                getData();
                break;
            }
            case EventMessage.TYPE_REMIND_DELETE: {
                getData();
                break;
            }
            case EventMessage.TYPE_REMIND_MODIFY: {
                getData();
                break;
            }
            default:
                break;
        }
    }
}
