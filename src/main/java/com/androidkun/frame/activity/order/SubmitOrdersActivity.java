/*
 * Lets the user confirm and submit an order for one goods item passed in by the caller. Loading
 * runs two requests in turn: first the goods detail, which fills the item views and the delivery
 * options, and only after it succeeds the default address. Checking a delivery option sets type
 * and all_price. The address comes either from the default reply or from a TYPE_SELECT_ADDRESS
 * event delivered on the main thread. submitOrder sends nothing until both an address and a
 * delivery type are set, and a successful insert passes the order id and total to
 * PaymentDetailsActivity and closes this screen.
 */
package com.androidkun.frame.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.PersentBean;
import com.androidkun.frame.entity.req.OrderReq;
import com.androidkun.frame.entity.req.PayOrderReq;
import com.androidkun.frame.entity.req.TypeListReq;
import com.androidkun.frame.entity.result.AddressListResult;
import com.androidkun.frame.entity.result.AddressResult;
import com.androidkun.frame.entity.result.OrderPersentResult;
import com.androidkun.frame.entity.result.SubmitOrderResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * @desc 提交订单
 */
public class SubmitOrdersActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener{
    @BindView(R.id.text_buy_num)
    TextView text_buy_num;

    @BindView(R.id.text_goods_price)
    TextView text_goods_price;

    @BindView(R.id.text_price_count)
    TextView text_price_count;

    @BindView(R.id.text_price_count2)
    TextView text_price_count2;

    @BindView(R.id.text_remark)
    TextView text_remark;

    //商品图片
    @BindView(R.id.img_goods)
    ImageView img_goods;
    //商品名
    @BindView(R.id.text_goods_name)
    TextView text_goods_name;
    //商品介绍
    @BindView(R.id.text_intro)
    TextView  text_intro;

    //商品距离
    @BindView(R.id.text_distance)
    TextView text_distance;


    //配送方式
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radiobtn_1)
    RadioButton radiobtn_1;
    @BindView(R.id.radiobtn_2)
    RadioButton radiobtn_2;
    @BindView(R.id.radiobtn_3)
    RadioButton  radiobtn_3;

    //地址信息
    @BindView(R.id.text_address_name)
    TextView text_address_name;
    @BindView(R.id.text_address_phone)
    TextView text_address_phone;
    @BindView(R.id.text_address_detail)
    TextView text_address_detail;

    //购买信息
    private PersentBean persentBean;


    /**
     * Stays null until the default-address reply or a selection event supplies an id; submitOrder
     * tests it with TextUtils.isEmpty.
     */
    private String addrId;//地址id
    private float countPrice;//商品总价
    /**
     * -1 means no delivery option has been checked yet; the radio listener only ever sets 1, 2 or
     * 3.
     */
    private int  type = -1;// 配送方式: 1快递 2店铺配送 3自提
    /**
     * Stays 0 until a delivery option is checked, so it only holds a real total once type is no
     * longer -1.
     */
    private float all_price = 0;//总价
    /**
     * Both fees stay 0 until setData copies them from the goods-detail reply; the radio listener
     * adds one of them when its option is checked.
     */
    private float fastMailMoney = 0;//邮费
    private float storeSendMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_orders);
        // Registered here and unregistered in onDestroy, so selection events reach refreshData
        // only while this screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The extra is a precondition: its price, quantity and ids are read right away and read
        // again on submit.
        persentBean = (PersentBean) getIntent().getSerializableExtra("persentBean");
        // Rounds the subtotal to two decimals, e.g. price 19.9 × 3 gives 5970 after Math.round,
        // and 5970/100 = 59.7, with no trailing fraction noise.
        countPrice = Math.round(persentBean.getPrice()*persentBean.getBuyNum()*100)/100f;


        text_goods_price.setText("¥ "+persentBean.getPrice());
        text_buy_num.setText("数量："+persentBean.getBuyNum());
        text_remark.setText(persentBean.getRemark());

        text_price_count.setText(""+countPrice);
        text_price_count2.setText(""+countPrice);

        // Each check recomputes all_price from the subtotal and that option's fee, then writes it
        // to both total labels.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                switch (checkedId){
                    case R.id.radiobtn_1:
                        // 配送方式: 1快递 2店铺配送 3自提
                        type=1;
                        // Example: countPrice 59.7 with fastMailMoney 8 gives 6770 after rounding,
                        // so the total is 67.7.
                        all_price = Math.round((countPrice + fastMailMoney)*100)/100f;
                        break;
                    case R.id.radiobtn_2:
                        type=2;
                        all_price = Math.round((countPrice + storeSendMoney)*100)/100f;
                        break;
                    case R.id.radiobtn_3:
                        type=3;
                        // Self pickup adds no fee, so the total is the subtotal unchanged.
                        all_price = countPrice;
                        break;
                }


                
                // Both price labels always show the same figure; the subtotal set in initView is
                // overwritten here once an option is checked.
                text_price_count.setText(""+all_price);
                text_price_count2.setText(""+all_price);
            }
        });

    }

    /**
     * Starts the request chain; onSuccess follows a successful detail reply with the
     * default-address request.
     */
    private void initData() {
        TypeListReq typeListReq = new TypeListReq();
        typeListReq.setGoodId(persentBean.getGoodsId());
        typeListReq.setUid(CurUser.getCurUser().getUid());
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST,"http://203.0.113.10:8080/marketshop/goods/getDetail",
                typeListReq,this);
    }


    /**
     * Callers must pass the goods here, because initView reads it back from the same "persentBean"
     * key and uses it at once.
     */
    public static void start(Context context,PersentBean persentBean) {
        Intent starter = new Intent(context, SubmitOrdersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("persentBean",persentBean);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @OnClick(R.id.btnSubmitOrder)
    public void submitOrder() {

        // Both checks run before anything is sent; a missing address or delivery type shows a
        // prompt and returns without a request.
        if (TextUtils.isEmpty(addrId)){
            T.showShort("请选择地址");
            return;
        }

        if (type == -1){
            T.showShort("请选择配送方式");
            return;
        }

        OrderReq req = new OrderReq();
        req.setUid(CurUser.getCurUser().getUid());
        req.setGoodsId(persentBean.getGoodsId());
        req.setAddrId(addrId);
        // Quantity, delivery type and total are sent as strings; the total is the rounded
        // all_price worked out by the radio listener.
        req.setBuyNum(""+persentBean.getBuyNum());
        req.setRemark(persentBean.getRemark());
        req.setOrderForm("0");
        req.setShiping(""+type);
        req.setTotalMoney(""+all_price);
        req.setFid(persentBean.getFid());



        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST,"http://203.0.113.10:8080/marketshop/order/insertOne",
                req,this);


    }


    //选择地址
    @OnClick(R.id.lin_select_address)
    public void lin_select_address() {

        // Opens the address list in the me.address package with the flag true; refreshData handles
        // the TYPE_SELECT_ADDRESS event that carries a chosen address.
        com.androidkun.frame.activity.me.address.SelectShoppingAddressActivity.start(this, true);
    }



    @Override
    public void startRequest(String url) {
        // Only the detail and insert calls show the dialog; the default-address request runs
        // without one.
        if (url.equals("http://203.0.113.10:8080/marketshop/goods/getDetail") || url.equals("http://203.0.113.10:8080/marketshop/order/insertOne") ){
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        if (url.equals("http://203.0.113.10:8080/marketshop/goods/getDetail") || url.equals("http://203.0.113.10:8080/marketshop/order/insertOne") ){
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url,String error) {
        // Every failed request, whatever its URL, shows the same failure message and leaves the
        // screen's state unchanged.
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url,String data) {
        if (url.equals("http://203.0.113.10:8080/marketshop/goods/getDetail")){
            OrderPersentResult result = GsonUtil.getGson().fromJson(data, OrderPersentResult.class);
            // On a non-success detail reply nothing is shown, and the address request is never
            // made.
            if (result.getMsg().equals("success")){
                setData(result.getData());

                // Unlike the detail request, this TypeListReq carries only the uid.
                TypeListReq req = new TypeListReq();
                req.setUid(CurUser.getCurUser().getUid());
                OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.POST,"http://203.0.113.10:8080/marketshop/addr/getIsShow",
                        req,this);
            }
        }else if(url.equals("http://203.0.113.10:8080/marketshop/addr/getIsShow")){
            AddressResult result = GsonUtil.getGson().fromJson(data, AddressResult.class);
            if (result.getMsg().equals("success")){
                // A null address leaves addrId as it was, so submit keeps asking for an address
                // until one is chosen.
                if (result.getData() != null){
                    addrId = result.getData().getAddrId()+"";
                    text_address_name.setText("收货人:    "+result.getData().getName());
                    text_address_phone.setText(result.getData().getPhone());
                    text_address_detail.setText("收货地址:    "+result.getData().getAddr() +result.getData().getDesAddr());
                }else{
                    text_address_name.setText("");
                    text_address_detail.setText("请添加收货地址");
                }


            }
        }else if(url.equals("http://203.0.113.10:8080/marketshop/order/insertOne")){
            SubmitOrderResult submitOrderResult = GsonUtil.getGson().fromJson(data, SubmitOrderResult.class);
            // On a non-success reply the result text is shown and the screen stays open, so the
            // user can try again.
            if (submitOrderResult.getMsg().equals("success")){

                PayOrderReq payOrderReq = new PayOrderReq();
                payOrderReq.setUid(CurUser.getCurUser().getUid());
                payOrderReq.setOrderId(submitOrderResult.getOrderId());
                payOrderReq.setType("1");
                // The payment request gets the same all_price that was sent as the order total.
                payOrderReq.setTotalMoney(all_price);

                PaymentDetailsActivity.start(activity,payOrderReq);
                // finish closes this screen after starting payment, so going back does not return
                // to an order that was already submitted.
                finish();

            }else{
                T.showShort(submitOrderResult.getResult());
            }
        }
    }

    /**
     * Hides all three delivery options, then shows only the ones the goods supports; if it
     * supports none, no option can be checked and submit stays blocked on type.
     */
    private void setData(OrderPersentResult.DataBean data) {

        radiobtn_1.setVisibility(View.GONE);
        radiobtn_2.setVisibility(View.GONE);
        radiobtn_3.setVisibility(View.GONE);

        fastMailMoney = data.getFastMailMoney();
        storeSendMoney = data.getStoreSendMoney();


        //商品图片
        GlideUtils.disPlay(activity, "http://203.0.113.10:8080/marketshop/"+data.getImg(), img_goods);
        //商品名
        text_goods_name.setText(data.getGoodName());
        //商品介绍
        text_intro.setText(data.getIntro());
        //商品距离
        text_distance.setText(data.getDistance()+"km");



        //配送方式
        if (data.isFastMail()){
            radiobtn_1.setVisibility(View.VISIBLE);
            radiobtn_1.setText("快递："+fastMailMoney+"元");
        }
        if (data.isStoreSend()){
            radiobtn_2.setVisibility(View.VISIBLE);
            radiobtn_2.setText("店铺配送："+storeSendMoney+"元");
        }
        if (data.isSince()){
            radiobtn_3.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Delivered on the main thread, so it can update the address views directly; other event types
     * fall through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()){
            // 选择的收货地址
            case EventMessage.TYPE_SELECT_ADDRESS:
                // For this event type the payload is cast to AddressListResult.DataBean; its id
                // replaces any default address set earlier.
                AddressListResult.DataBean databean = (AddressListResult.DataBean) eventMessage.getData();
                addrId = databean.getAddrId()+"";

                text_address_name.setText("收货人:    "+databean.getName());
                text_address_phone.setText(databean.getPhone());
                text_address_detail.setText("收货地址:    "+databean.getAddr() +databean.getDesAddr());
                break;
        }
    }


    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
