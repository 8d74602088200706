/*
 * Holds at most one LoadingDialog per instance: showing builds and shows a new dialog unless the
 * current one is still showing, and dismissing closes it and drops the reference so the next call
 * builds afresh.
 */
package com.androidkun.frame.utils;

import android.app.Activity;

import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * 显示、关闭加载Dialog
 */
public class LoadingDialogUtils {

    private LoadingDialog loadingDialog;

    /**
     * @param isCancel 能否按返回键取消
     */
    public void showLoadingDialog(Activity activity, LoadingDialog.OnCancelListener cancelListener, boolean isCancel) {
        // A call while a dialog is showing is ignored, including its listener and cancel setting.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        LoadingDialog.Builder builder = new LoadingDialog.Builder(activity);
        builder.setCancelListener(cancelListener);
        loadingDialog = builder.create();
        if (loadingDialog != null) {
            loadingDialog.setCancelable(isCancel);
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
