/*
 * Payment-complete screen. start packs a payment type code and a total into the Intent under
 * "type" and "totalMoney", and initView reads them back to fill two labels. Types "1", "2" and "3"
 * map to the bank card, Alipay and WeChat Pay labels. Any other code leaves the type label
 * untouched, while the amount is always written.
 */
package com.androidkun.frame.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

/*
 * 描述：支付完成的界面
 */

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.text_pay_type)
    TextView text_pay_type;
    @BindView(R.id.text_pay_price)
    TextView text_pay_price;

    private String sendType, totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sendType = getIntent().getStringExtra("type");
        totalMoney = getIntent().getStringExtra("totalMoney");
        // These comparisons use the string codes that PaymentDetailsActivity stores in sendType.
        // For example, a tap on its Alipay row yields "2", and so the Alipay label appears here.
        if (sendType.equals("1")) {
            text_pay_type.setText("支付方式：   银行卡支付");
        } else if (sendType.equals("2")) {
            text_pay_type.setText("支付方式：   支付宝支付");
        } else if (sendType.equals("3")) {
            text_pay_type.setText("支付方式：   微信支付");
        }
        text_pay_price.setText("订单金额：   " + totalMoney);
    }

    public static void start(Context context, String type, String totalMoney) {
        Intent starter = new Intent(context, PaySuccessActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("totalMoney", totalMoney);
        context.startActivity(starter);
    }
}
