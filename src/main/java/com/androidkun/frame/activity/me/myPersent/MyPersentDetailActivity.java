/*
 * Detail screen that inflates its layout, binds a city/area label and name, phone and
 * address-detail edit fields, then calls initView. The binding class routes taps on five views to
 * the handler methods.
 */
package com.androidkun.frame.activity.me.myPersent;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

public class MyPersentDetailActivity extends BaseActivity {


    @BindView(R.id.text_city_area)
    TextView text_city_area;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_adress_detail)
    EditText edit_adress_detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_persent_detail);
        // Must follow setContentView, because binding looks up the views in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }

    /**
     * Called through the debounced listener that the binding class sets on rel_choose_city.
     */
    @OnClick(R.id.rel_choose_city)
    public void rel_choose_city() {

    }

    @OnClick(R.id.rel_call)
    public void rel_call() {

    }

    @OnClick(R.id.btn_receive)
    public void btn_receive() {


    }

    @OnClick(R.id.btn_refuse)
    public void btn_refuse() {

    }

    @OnClick(R.id.btn_change_money)
    public void btn_change_money() {


    }
}
