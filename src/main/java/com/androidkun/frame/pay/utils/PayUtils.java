/*
 * Hands an order to PaySdk with the chosen way, its id and its total, and turns the SDK callback
 * into app events: a paid result posts a pay-success EventMessage on the default EventBus, and a
 * failed one shows the SDK's message as a short toast.
 */
package com.androidkun.frame.pay.utils;

import android.app.Activity;

import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.req.PayOrderReq;
import com.androidkun.frame.utils.T;

import org.greenrobot.eventbus.EventBus;

import standin.pay.PaySdk;

/**
 * 支付：把订单交给支付SDK，支付成功发送EventMessage(TYPE_PAY_SUCCESS)
 */
public class PayUtils {

    /**
     * @param way 支付方式 1银行卡 2支付宝 3微信
     */
    public static void startPay(Activity activity, int way, PayOrderReq payOrderReq) {
        // The total is passed as text built by string concatenation, so it appears exactly as its
        // type prints it.
        PaySdk.pay(activity, way, payOrderReq.getOrderId(), "" + payOrderReq.getTotalMoney(), new PaySdk.Callback() {
            @Override
            public void onResult(boolean paid, String message) {
                if (paid) {
                    EventBus.getDefault().post(new EventMessage(EventMessage.TYPE_PAY_SUCCESS));
                } else {
                    T.showShort(message);
                }
            }
        });
    }
}
