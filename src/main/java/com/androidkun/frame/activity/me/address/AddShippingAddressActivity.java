/*
 * Lets the user create a shipping address or, when opened with an address id, edit an existing
 * one. With an id, initView asks the server for that address, and onSuccess fills the form through
 * initAdData. The province/city/area text is picked in SelectAreaActivity and arrives back as an
 * EventBus event that sets adCityArea. The top-bar right button validates the form with
 * checkAdEdit, then addAdress posts either an update request (id present) or an add request. A
 * successful save posts a TYPE_ADD_ADDRESS event and closes the screen; the loading dialog is
 * shown and hidden only for those two save requests.
 */
package com.androidkun.frame.activity.me.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.req.AdressReq;
import com.androidkun.frame.entity.req.TypeListReq;
import com.androidkun.frame.entity.result.AddressProvinceCityResult;
import com.androidkun.frame.entity.result.AddressResult;
import com.androidkun.frame.entity.result.BaseResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddShippingAddressActivity extends BaseActivity implements  RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.topbar_address)
    TopBar topbar_address;
    @BindView(R.id.edit_ad_name)
    EditText edit_ad_name;
    @BindView(R.id.edit_ad_phone)
    EditText edit_ad_phone;
    @BindView(R.id.edit_ad_detail)
    EditText edit_ad_detail;
    @BindView(R.id.text_ad_city)
    TextView text_ad_city;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    private String adName;
    private String adPhone;
    /**
     * Unlike the other form values, this has no edit field: it is set only by the area event or by
     * a loaded address, and checkAdEdit tests it directly.
     */
    private String adCityArea;
    private String adDetail;
    /**
     * Null or empty means add mode; otherwise it triggers the fetch on open and routes the save to
     * the update request.
     */
    private String addressId;
    /**
     * "1" when the checkbox is ticked, "0" otherwise, sent as the isShow flag.
     */
    private String adIsShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shipping_address);
        ButterKnife.bind(this);
        // Registration must be in place while SelectAreaActivity is on top so the area result
        // event reaches this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // The extra is set by start(); a missing extra gives null, which TextUtils.isEmpty treats
        // like empty, so the screen opens as a blank add form.
        addressId = getIntent().getStringExtra("addressId");
        if(!TextUtils.isEmpty(addressId)){
            TypeListReq typeListReq=new TypeListReq();
            typeListReq.setUid(CurUser.getCurUser().getUid());
            typeListReq.setAddrId(addressId);
            // The reply is handled in onSuccess, which fills the fields through initAdData;
            // startRequest ignores this url, so no loading dialog appears for it.
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity,URL.POST,"http://203.0.113.10:8080/marketshop/addr/getIsShow",typeListReq,this);
        }
        topbar_address.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View v) {
                // Fields are read only after validation passes, so a failed check sends nothing
                // and leaves the stored values unchanged.
                if(checkAdEdit()){
                    adName=edit_ad_name.getText().toString().trim();
                    adPhone=edit_ad_phone.getText().toString().trim();
                    adDetail=edit_ad_detail.getText().toString().trim();
                    if(checkbox.isChecked()){//默认地址
                        adIsShow="1";
                    }else {
                        adIsShow="0";
                    }
                    addAdress(adName,adPhone,adCityArea,adDetail,adIsShow);
                }
            }
        });
    }

    /**
     * Builds one request body for both add and update; only the address id and the endpoint
     * differ, and the endpoint decides which branch of onSuccess handles the reply. adCityArea is
     * non-empty here because checkAdEdit already checked it.
     */
    private void addAdress(String adName, String adPhone, String adCityArea, String adDetail, String adIsShow) {
        AdressReq adressReq=new AdressReq();
        adressReq.setName(adName);
        adressReq.setPhone(adPhone);
        adressReq.setAddr(adCityArea.trim());
        adressReq.setDesAddr(adDetail);
        adressReq.setIsShow(adIsShow);
        adressReq.setUid(CurUser.getCurUser().getUid());
        if(!TextUtils.isEmpty(addressId)){
            adressReq.setAddrId(addressId);
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity,URL.POST,"http://203.0.113.10:8080/marketshop/addr/updOne",adressReq,this);
        }else {
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity,URL.POST,"http://203.0.113.10:8080/marketshop/addr/addOne",adressReq,this);
        }
    }

    /**
     * Checks fields in a fixed order and shows a toast for the first problem only. The phone
     * format check runs last, so an empty phone is reported as missing, not as malformed. Returns
     * true only when every check passes.
     */
    private boolean checkAdEdit() {
        boolean flag=false;
        if(CommUtils.checkEdtiTextEmpty(edit_ad_name)){
            T.showShort("请输入收礼人姓名");
        }else if(CommUtils.checkEdtiTextEmpty(edit_ad_phone)){
            T.showShort("请输入手机号码");
        }else if(TextUtils.isEmpty(adCityArea)){
            T.showShort("请选择省市区");
        }else if(CommUtils.checkEdtiTextEmpty(edit_ad_detail)){
            T.showShort("请输入详细地址");
        }else if(!CommUtils.isPhone(edit_ad_phone.getText().toString().trim())){
            T.showShort("请输入正确的手机号码");
        }else {
            flag=true;
        }
        return flag;
    }

    @OnClick(R.id.text_ad_city)
    public void text_ad_city(){
        // Passing 1 makes the picker go down to the area level, so it ends by posting the
        // TYPE_ADDRESS_RESULT event handled below.
        SelectAreaActivity.start(activity,1);
    }


    /**
     * Runs on the main thread so it can update views. Only TYPE_ADDRESS_RESULT is handled; its
     * text is the space-joined province, city and area, shown in the city field and kept in
     * adCityArea for validation and sending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusEvents(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_ADDRESS_RESULT:
                AddressProvinceCityResult.DataBean dataBean= (AddressProvinceCityResult.DataBean) eventMessage.getData();
                text_ad_city.setText(dataBean.getProvincialCity());
                text_ad_city.setTextColor(this.getResources().getColor(R.color.text_color_normal));
                adCityArea=dataBean.getProvincialCity();
                break;
        }
    }

    /**
     * A null or empty addressId opens the add form; a non-empty one opens the edit form.
     */
    public static void start(Context context,String addressId){
        Intent intent=new Intent(context,AddShippingAddressActivity.class);
        intent.putExtra("addressId",addressId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the two save requests show the loading dialog; the fetch of an existing address runs
     * without one.
     */
    @Override
    public void startRequest(String url) {
        if(url.equals("http://203.0.113.10:8080/marketshop/addr/addOne")||url.equals("http://203.0.113.10:8080/marketshop/addr/updOne")){
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        // Uses the same url test as startRequest, so the dialog is hidden for exactly the requests
        // that showed it.
        if(url.equals("http://203.0.113.10:8080/marketshop/addr/addOne")||url.equals("http://203.0.113.10:8080/marketshop/addr/updOne")){
            disMissLoadingDialog();
        }

    }

    @Override
    public void onFail(String url, String error) {

    }

    /**
     * Dispatches on the request url. In each save branch, a msg of "success" leads to a toast, a
     * TYPE_ADD_ADDRESS event and finish(); any other msg toasts the server's result text. A fetch
     * whose msg is not "success" changes nothing.
     */
    @Override
    public void onSuccess(String url, String json) {
        if(url.equals("http://203.0.113.10:8080/marketshop/addr/addOne")){//添加地址
            BaseResult baseResult= GsonUtil.getGson().fromJson(json,BaseResult.class);
            if(baseResult.getMsg().equals("success")){
                T.showShort("添加地址成功");
                EventMessage eventMessage=new EventMessage();
                eventMessage.setType(EventMessage.TYPE_ADD_ADDRESS);
                EventBus.getDefault().post(eventMessage);
                finish();
            }else {
                T.showShort(baseResult.getResult());
            }
        }else if(url.equals("http://203.0.113.10:8080/marketshop/addr/getIsShow")){//获取地址
            AddressResult addressResult=GsonUtil.getGson().fromJson(json,AddressResult.class);
            if(addressResult.getMsg().equals("success")){
                initAdData(addressResult.getData());
            }
        }else if(url.equals("http://203.0.113.10:8080/marketshop/addr/updOne")){//修改地址
            BaseResult baseResult=GsonUtil.getGson().fromJson(json,BaseResult.class);
            if(baseResult.getMsg().equals("success")){
                T.showShort("修改地址成功");
                EventMessage eventMessage=new EventMessage();
                eventMessage.setType(EventMessage.TYPE_ADD_ADDRESS);
                EventBus.getDefault().post(eventMessage);
                finish();
            }else {
                T.showShort(baseResult.getResult());
            }
        }
    }

    /**
     * Copies a loaded address into the form and into adCityArea, so an unchanged edit still passes
     * the area check.
     */
    private void initAdData(AddressResult.DataBean dataBean) {
        edit_ad_name.setText(dataBean.getName());
        edit_ad_phone.setText(dataBean.getPhone());
        edit_ad_detail.setText(dataBean.getDesAddr());
        adCityArea=dataBean.getAddr();
        text_ad_city.setText(dataBean.getAddr());
        // Sets the same normal text colour that the area event handler applies.
        text_ad_city.setTextColor(AddShippingAddressActivity.this.getResources().getColor(R.color.text_color_normal));
        // An isShow of exactly 1 ticks the checkbox; any other value clears it.
        if(dataBean.getIsShow()==1){
            checkbox.setChecked(true);
        }else {
            checkbox.setChecked(false);
        }
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
