/*
 * Screen for entering a new shipping address. onCreate inflates the layout, binds the fields
 * through ButterKnife, then calls initView, which hooks the top bar's right button. A press runs
 * checkAdEdit, which checks the name, the phone, the cityArea region string and the detail address
 * in that order, and stops at the first gap. Only when all four pass does the press construct an
 * AdressReq. start opens the screen from any Context.
 */
package com.androidkun.frame.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.req.AdressReq;
import com.androidkun.frame.utils.CommUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.TopBar;

/**
 * 描述：新增收货地址界面
 */

public class AddShippingAddressActivity extends BaseActivity {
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
    /**省市区*/
    private String cityArea;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shipping_address);
        // Binding must follow setContentView so the ids resolve against this layout. It must also
        // come before initView, which dereferences topbar_address.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topbar_address.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View v) {
                // The request is built only when checkAdEdit returns true; a failed check already
                // passed its prompt to T.showShort.
                if (checkAdEdit()) {
                   new AdressReq();
                }
            }
        });
    }
    /**
     * Returns true only if every check passes. Each failure passes its own prompt to T.showShort
     * and returns false at once, so only the first missing field is reported. For example, with
     * name and phone filled but cityArea empty, only the region prompt appears. cityArea counts as
     * missing when it is null or equal to "".
     */
    private boolean checkAdEdit(){
        boolean result = false;
        if (CommUtils.checkEdtiTextEmpty(edit_ad_name)){
            T.showShort("请输入收礼人姓名");
        } else if (CommUtils.checkEdtiTextEmpty(edit_ad_phone)){
            T.showShort("请输入手机号码");
        }else if (cityArea==null||cityArea.equals("")){
            T.showShort("请选择省市区");
        }else if (CommUtils.checkEdtiTextEmpty(edit_ad_detail)){
            T.showShort("请输入详细地址");
        }else {
            result = true;
        }
        return result;
    }
        public static void start(Context context) {
        Intent starter = new Intent(context, AddShippingAddressActivity.class);
        context.startActivity(starter);
    }
}
