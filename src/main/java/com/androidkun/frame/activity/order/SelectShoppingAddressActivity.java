/*
 * Shows the logged-in user's shipping addresses in a pull-to-refresh list. On creation it binds
 * the views, gives the list an adapter with no data and posts the user id to the address-list
 * endpoint. The RequestCallBack methods show the loading dialog while that call runs, hide it when
 * it ends, and on a success reply hand the parsed list to the adapter. Cancelling the dialog
 * cancels the pending request.
 */
package com.androidkun.frame.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.AddressAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.result.AddressListResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

public class SelectShoppingAddressActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener{


    @BindView(R.id.recycleview_adress)
    PullToRefreshRecyclerView recycleview_adress;
    private AddressAdapter addressAdapter;
    
    @BindView(R.id.btn_add)
    Button btn_add;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shipping_address);
        // Binding must come after setContentView, because the bound views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        initView();
     }

    private void initView() {
        // The adapter starts with no list, so the screen shows no rows until onSuccess calls
        // setDatas.
        addressAdapter = new AddressAdapter(activity, null,false);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_adress, addressAdapter);

        User user = new User();
        // The request carries only the uid, taken from the user held by CurUser.
        user.setUid(CurUser.getCurUser().getUid());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST,"http://203.0.113.10:8080/marketshop/addr/getListByUid", user, this);

    }


    public static void start(Context context) {
        Intent starter = new Intent(context, SelectShoppingAddressActivity.class);
        context.startActivity(starter);
    }

    public void addShippingAddress(View view) {
        AddShippingAddressActivity.start(this);
    }

    @Override
    public void startRequest(String url) {
            showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url,String error) {
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url,String data) {
        // Replies are told apart by URL, and a reply for any other URL is ignored.
        if (url.equals("http://203.0.113.10:8080/marketshop/addr/getListByUid")){
            AddressListResult result = GsonUtil.getGson().fromJson(data, AddressListResult.class);
            // If msg is not "success", the current rows are kept and the reply's result text is
            // shown instead.
            if (result.getMsg().equals("success")){
                addressAdapter.setDatas(result.getData());
            }else{
                T.showShort(result.getResult());
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Each request was made with this same activity object, so passing it here is what lets
        // the request started in initView be dropped when the dialog is cancelled.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
