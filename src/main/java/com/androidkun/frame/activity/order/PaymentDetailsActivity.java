/*
 * Checkout screen. start serializes a PayOrderReq into the Intent, and initView reads it back and
 * shows its total in two labels. Tapping one of three payment rows records a type code in sendType
 * and checks only the matching box. The pay button then copies that code into the request and
 * hands it to PayUtils.startPay. The activity is registered with EventBus from onCreate until
 * onDestroy, and a TYPE_PAY_SUCCESS message opens PaySuccessActivity with the same code and total,
 * then finishes this screen.
 */
package com.androidkun.frame.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.req.PayOrderReq;
import com.androidkun.frame.pay.utils.PayUtils;
import com.androidkun.frame.utils.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：收银台付款详情页面
 */

public class PaymentDetailsActivity extends BaseActivity {
    @BindView(R.id.text_price)
    TextView text_price;
    @BindView(R.id.text_price2)
    TextView text_price2;
    @BindView(R.id.checkbox_weixin)
    CheckBox checkbox_weixin;
    @BindView(R.id.checkbox_alipay)
    CheckBox checkbox_alipay;
    @BindView(R.id.checkbox_card)
    CheckBox checkbox_card;
    /**
     * 支付方式
     */
    private String sendType;
    /**
     * Request taken from the launching Intent. btn_pay sets its send type and the success handler
     * reads its total, so both rely on initView having run first.
     */
    private PayOrderReq payOrderReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The key must match the one start uses when it puts the request into the Bundle.
        payOrderReq = (PayOrderReq) getIntent().getSerializableExtra("payOrderReq");
        text_price.setText("¥  " + payOrderReq.getTotalMoney());
        text_price2.setText("¥  " + payOrderReq.getTotalMoney());
    }


    /**
     * 去支付
     */
    @OnClick(R.id.btn_pay)
    public void btn_pay() {
        // sendType stays null until one of the three rows is tapped, so the prompt shows whenever
        // no method has been chosen yet.
        if (TextUtils.isEmpty(sendType)) {
            T.showShort("请选择支付方式");
        } else {
            payOrderReq.setSendType(sendType);
            // The code is parsed to an int for PayUtils, so it must stay a numeric string. The
            // selection rows only ever set "1", "2" or "3".
            PayUtils.startPay(activity, Integer.parseInt(sendType), payOrderReq);
        }
    }

    @OnClick({R.id.lin_pay_card, R.id.lin_pay_alipay, R.id.lin_pay_weixin})
    public void lin_pay(View view) {
        // Each case sets the code and keeps the three checkboxes mutually exclusive. For example,
        // tapping lin_pay_alipay after lin_pay_card leaves sendType at "2" with only
        // checkbox_alipay checked. An id outside the three cases changes nothing.
        switch (view.getId()) {
            case R.id.lin_pay_card:
                sendType = "1";
                checkbox_card.setChecked(true);
                checkbox_alipay.setChecked(false);
                checkbox_weixin.setChecked(false);

                break;
            case R.id.lin_pay_alipay:

                sendType = "2";
                checkbox_card.setChecked(false);
                checkbox_alipay.setChecked(true);
                checkbox_weixin.setChecked(false);

                break;
            case R.id.lin_pay_weixin:
                sendType = "3";
                checkbox_card.setChecked(false);
                checkbox_alipay.setChecked(false);
                checkbox_weixin.setChecked(true);
                break;
        }
    }

    public static void start(Context context, PayOrderReq payOrderReq) {
        Intent starter = new Intent(context, PaymentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("payOrderReq", payOrderReq);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    /**
     * 监听消息
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        // Only TYPE_PAY_SUCCESS is handled; other message types fall through the switch with no
        // effect.
        switch (eventMessage.getType()) {
            // On payment success it forwards the chosen code and total,
            // then closes this screen so back navigation skips it.
            case EventMessage.TYPE_PAY_SUCCESS:
                //跳转到付款成功页面
                PaySuccessActivity.start(activity, sendType, "" + payOrderReq.getTotalMoney());
                //关闭当前页面
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so EventBus no longer delivers
        // messages to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
