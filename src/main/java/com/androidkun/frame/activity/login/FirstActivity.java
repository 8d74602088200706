/*
 * Routes each launch by the SP_GUIDE preference: when nothing is stored yet it opens the guide,
 * otherwise the main screen, and it finishes itself in both cases.
 */
package com.androidkun.frame.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.utils.SPUtil;

/**
 * Desc:    第一个页面
 */

public class FirstActivity extends BaseActivity {
    private String isFirstOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        isFirstOpen = (String) SPUtil.getData(activity,"SP_GUIDE","");
        if(isFirstOpen.equals("")){
            GuideActivity.start(activity);
            // Writing any non-empty value makes every later launch take the else branch.
            SPUtil.saveData(activity, "SP_GUIDE", "isFirstOpen");
            finish();
        }else{
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        }
    }
}
