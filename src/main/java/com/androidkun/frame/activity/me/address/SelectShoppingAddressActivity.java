/*
 * Lists the signed-in user's shipping addresses in a pull-to-refresh list and lets the user add
 * one, delete one or change the default. Every request goes through OkHttpUtil with this activity
 * as the RequestCallBack, so startRequest, finishRequest, onSuccess and onFail branch by comparing
 * the request URL with the list, delete-one and updShow endpoints. The adapter calls back into
 * DeleteAddress and setUpAddress through IGetDeleteAddressData. A successful delete or update, or
 * a TYPE_ADD_ADDRESS event from EventBus, calls getData to reload the whole list.
 */
package com.androidkun.frame.activity.me.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.AddressAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.TypeListReq;
import com.androidkun.frame.entity.result.AddressListResult;
import com.androidkun.frame.entity.result.BaseResult;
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

public class SelectShoppingAddressActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener, AddressAdapter.IGetDeleteAddressData {

    /**
     * Read from the "isSelect" intent extra, false when absent, and passed to the adapter, which
     * decides what it changes.
     */
    private boolean isSelect;
    private AddressAdapter addressAdapter;

    @BindView(R.id.recycleview_adress)
    PullToRefreshRecyclerView recycleview_adress;

    @BindView(R.id.btn_add)
    Button btn_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shipping_address);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without that, the bus would keep delivering events
        // to, and holding, a finished activity.
        EventBus.getDefault().register(this);
        // initView must run first, because a list response in onSuccess writes into
        // addressAdapter, which initView creates.
        initView();
        getData();
    }

    private void initView() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);

        // Starts with no data; rows appear only when a list response reaches setDatas in
        // onSuccess.
        addressAdapter = new AddressAdapter(activity, null, isSelect);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_adress, addressAdapter);
        // Delete and default taps in a row reach this activity through this registration.
        addressAdapter.setiDeleteAddressData(this);
    }

    /**
     * Also reused as the refresh after a delete, a default change or a TYPE_ADD_ADDRESS event, so
     * the list is always reloaded from the server, never patched locally.
     */
    public void getData() {
        // The request body is a User with only the uid set from the current user.
        User user = new User();
        user.setUid(CurUser.getCurUser().getUid());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/addr/getListByUid", user, this);
    }

    /**
     * Callers choose the mode, for example start(context, true) opens the list with isSelect set
     * to true.
     */
    public static void start(Context context, boolean isSelect) {
        Intent starter = new Intent(context, SelectShoppingAddressActivity.class);
        starter.putExtra("isSelect", isSelect);
        context.startActivity(starter);
    }

    @OnClick(R.id.btn_add)
    public void btn_add() {
        // Nothing here waits for a result; the list is refreshed only when a TYPE_ADD_ADDRESS
        // event reaches refreshData.
        AddShippingAddressActivity.start(SelectShoppingAddressActivity.this, "");
    }

    @Override
    public void startRequest(String url) {
        // Only delete and default updates show the loading dialog; list loads show none, so a
        // reload after a delete runs without a second dialog.
        if (url.equals("http://203.0.113.10:8080/marketshop/addr/delOne") || url.equals("http://203.0.113.10:8080/marketshop/addr/updShow")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        // Matches the same two URLs as startRequest, so every dialog shown there is dismissed
        // here.
        if (url.equals("http://203.0.113.10:8080/marketshop/addr/delOne") || url.equals("http://203.0.113.10:8080/marketshop/addr/updShow")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // Only list failures are reported to the list view; a failed delete or default update is
        // not handled in this method.
        if (url.equals("http://203.0.113.10:8080/marketshop/addr/getListByUid")) {
            // pageBean is not declared in this class, so it comes from BaseActivity.
            PtfRVUtils.fail(recycleview_adress, pageBean);
        }
    }

    @Override
    public void onSuccess(String url, String data) {
        if (url.equals("http://203.0.113.10:8080/marketshop/addr/getListByUid")) {
            AddressListResult result = GsonUtil.getGson().fromJson(data, AddressListResult.class);
            // Any msg other than exactly "success" goes to the failure branch, even when data is
            // present.
            if (result.getMsg().equals("success")) {
                // Replaces the adapter's rows with the full list from the server.
                addressAdapter.setDatas(result.getData());
            } else {
                PtfRVUtils.fail(recycleview_adress, pageBean);
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/addr/delOne")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(data, BaseResult.class);
            if (baseResult.getMsg().equals("success")) {
                T.showShort("删除地址成功");
                // Reloads the list instead of removing the row at a position, so the rows stay in
                // step with the server.
                getData();
            } else {
                // On failure the server's result text is shown to the user as a toast.
                T.showShort(baseResult.getResult());
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/addr/updShow")) {
            BaseResult baseResult = GsonUtil.getGson().fromJson(data, BaseResult.class);
            if (baseResult.getMsg().equals("success")) {
                // A default change can affect more than one row, so the whole list is fetched
                // again.
                getData();
            } else {
                T.showShort(baseResult.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancelling the loading dialog cancels the requests that OkHttpUtil has tagged with this
        // activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        // Only TYPE_ADD_ADDRESS triggers a reload; other event types are ignored.
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_ADD_ADDRESS:
                getData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no TYPE_ADD_ADDRESS event reaches the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void DeleteAddress(String addrId, final int position) {
        // The delete request carries only the address id and the current uid; position is not
        // sent.
        TypeListReq req = new TypeListReq();
        req.setAddrId(addrId);
        req.setUid(CurUser.getCurUser().getUid());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/addr/delOne", req, this);
    }

    @Override
    public void setUpAddress(String addrId, final int position) {
        TypeListReq req = new TypeListReq();
        req.setAddrId(addrId);
        req.setUid(CurUser.getCurUser().getUid());
        // The same body as a delete plus isShow set to "1", sent to the updShow endpoint.
        req.setIsShow("1");
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST, "http://203.0.113.10:8080/marketshop/addr/updShow", req, this);
    }
}
