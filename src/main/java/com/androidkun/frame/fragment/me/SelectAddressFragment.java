/*
 * Shows an address list built from the province and city endpoint, using a list view with refresh
 * and load more turned off. onCreateView reads the TYPE argument, and only for type 1 builds a
 * level-1 adapter and requests the first list with an empty city id. initData rebuilds the adapter
 * for a given level and requests the list for a given id. Every response passes through onSuccess,
 * which fills whatever adapter is current. Failures are ignored, and cancelling the loading dialog
 * cancels requests for the host activity.
 */
package com.androidkun.frame.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.adapter.SelectAddressAdapter;
import com.androidkun.frame.entity.req.TypeListReq;
import com.androidkun.frame.entity.result.AddressProvinceCityResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import java.util.List;

/**
 * 选择地址
 */
public class SelectAddressFragment extends BaseFragment implements RequestCallBack ,LoadingDialog.OnCancelListener{

    private SelectAddressAdapter adapter;
    @BindView(R.id.recycleview_select_address)
    PullToRefreshRecyclerView recycleview_select_address;

    /**
     * Stores the level value given to initData and passed to the adapter.
     */
    private int curLevel;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_address, container, false);

        //注册butterknife
        ButterKnife.bind(this, view);
        // The value -1 stays when no arguments are set, so only an explicit TYPE of 1 loads a list
        // here.
        int type = -1;
        if (getArguments()!=null) {
            type = getArguments().getInt("TYPE");

        }
        if(type==1){
            adapter = new SelectAddressAdapter(getActivity(), null, 1);
            PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_select_address, adapter);


            //查询省列表
            TypeListReq typeListReq = new TypeListReq();
            // The empty city id is sent for this first list, while initData sends a real id.
            typeListReq.setCityId("");
            OkHttpUtil.getOkHttpUtil().requestData(activity, POST, "http://203.0.113.1:8080/marketshop/provincialCity/getProvinceList", typeListReq, this);

        }
        return view;
    }

    /**
     * Needs the bound list view, so it must be called after onCreateView. Each call replaces the
     * adapter, so a response that arrives later fills the newest adapter. For example,
     * initData(12, 2) builds an adapter for level 2 and sends city id "12".
     */
    public void initData(int id,int level){
        curLevel =level;
        adapter = new SelectAddressAdapter(getActivity(), null, level);
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_select_address, adapter);


        //查询地址列表
        TypeListReq typeListReq = new TypeListReq();
        typeListReq.setCityId(""+id);
        OkHttpUtil.getOkHttpUtil().requestData(activity, POST, "http://203.0.113.1:8080/marketshop/provincialCity/getProvinceList", typeListReq, this);

    }



    @Override
    public void startRequest(String url) {

    }

    @Override
    public void finishRequest(String url) {

    }

    /**
     * Failures leave the list as it was; nothing is reset or shown.
     */
    @Override
    public void onFail(String url, String error) {
    }

    @Override
    public void onSuccess(String url, String data) {
        if(url.equals("http://203.0.113.1:8080/marketshop/provincialCity/getProvinceList")){
            AddressProvinceCityResult result= GsonUtil.getGson().fromJson(data, AddressProvinceCityResult.class);

            // Only msg "success" hands the returned rows to the current adapter through setDatas;
            // any other msg leaves the list unchanged.
            if(result.getMsg().equals("success")){
                List<AddressProvinceCityResult.DataBean> dataBeen = result.getData();
                adapter.setDatas(dataBeen);
            }
        }
    }

    @Override
    public void onDialogCancel() {
        //点击取消按钮取消请求
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
