package com.androidkun.frame.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.utils.LoadingDialogUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * 基础类，加载Dialog
 */
public class BaseActivity extends FragmentActivity {

    protected PageBean pageBean = new PageBean();

    protected Activity activity;
    protected Context context;
    /**
     * 当前请求的地址
     */
    protected String curUrl;

    private LoadingDialogUtils loadingDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this.getApplicationContext();
        AppManager.getAppManager().addActivity(this);
    }

    public void showLoadingDialog(LoadingDialog.OnCancelListener cancelListener) {
        this.showLoadingDialog(cancelListener, true);
    }

    public void showLoadingDialog(LoadingDialog.OnCancelListener cancelListener, boolean isCancel) {
        // 避免activity被释放后显示Dialog导致报错
        if (AppManager.getAppManager().activityExist(this)) {
            if (loadingDialogUtils == null) {
                loadingDialogUtils = new LoadingDialogUtils();
            }
            loadingDialogUtils.showLoadingDialog(this, cancelListener, isCancel);
        }
    }

    public void disMissLoadingDialog() {
        if (loadingDialogUtils != null) {
            loadingDialogUtils.dismissLoadingDialog();
        }
    }

    /**
     * 页面的根布局（setContentView设置的View）
     */
    protected static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        T.cancelMyToast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disMissLoadingDialog();
        loadingDialogUtils = null;
        AppManager.getAppManager().removeActivity(this);
    }
}
