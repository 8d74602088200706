/*
 * Shows the add-friend menu and sends each of its four tappable rows to another screen: the search
 * screen, the QR code scanner, the phone contact list and the nearby-people list. None of these
 * screens receives data from here. Clicks reach the handlers through ButterKnife.bind.
 */
package com.androidkun.frame.activity.chat;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.zxing.ScanQRCodeActivity;

public class FrendAddActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_add);
        // Binding has to come after setContentView, because the click targets are looked up in the
        // layout that call sets.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }

    @OnClick(R.id.lin_addFrend)
    public void lin_addFrend(){
        FrendAddResultActivity.start(activity);
    }
    @OnClick(R.id.lin_addfrend_scan)
    public void lin_addfrend_scan(){
        startActivity(new Intent(this, ScanQRCodeActivity.class));
    }
    @OnClick(R.id.lin_phone_list)
    public void lin_phone_list(){
        startActivity(new Intent(this,PhoneListActivity.class));
    }
    @OnClick(R.id.lin_persent_near)
    public void lin_persent_near(){
        startActivity(new Intent(this, NearPersentActivity.class));
    }
}
