/*
 * Base fragment that keeps the host Activity and its application Context, a paging bean for list
 * requests, and a loading dialog helper that is created on first use. Subclasses call
 * showLoadingDialog when a request starts and disMissLoadingDialog when it ends. Showing is
 * skipped unless AppManager reports that the host activity exists. onPause and onDestroy cancel
 * any pending toast through T, and onDestroy also drops the activity, context and dialog
 * references.
 */
package com.androidkun.frame.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.frame.activity.base.AppManager;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.utils.LoadingDialogUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * 基础类，加载Dialog
 */
public class BaseFragment extends Fragment {


    /**
     * Paging state shared with subclasses, which set its param and page before posting a list
     * request.
     */
    protected PageBean pageBean = new PageBean();

    /**
     * Request method codes that subclasses pass to OkHttpUtil.
     */
    protected static final int GET = 1;
    protected static final int POST = 2;

    protected Activity activity;
    protected Context context;

    private LoadingDialogUtils loadingDialogUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getActivity();
        // Stores the application context, which outlives the Activity. getActivity must not be
        // null here, and that holds while the fragment is attached during onCreate.
        context = this.getActivity().getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initUserInfo() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void showLoadingDialog(LoadingDialog.OnCancelListener cancelListener) {
        // This overload always makes the dialog cancelable.
        this.showLoadingDialog(cancelListener, true);
    }

    public void showLoadingDialog(LoadingDialog.OnCancelListener cancelListener, boolean isCancel) {
        // 避免activity被释放后显示Dialog导致报错
        if (AppManager.getAppManager().activityExist(getActivity())) {
            // The helper is created once and reused, so that a later dismiss reaches the same
            // helper that showed the dialog.
            if (loadingDialogUtils == null) {
                loadingDialogUtils = new LoadingDialogUtils();
            }
            loadingDialogUtils.showLoadingDialog(getActivity(), cancelListener, isCancel);
        }
    }

    /**
     * Does nothing if no dialog has been shown yet, or after onDestroy has cleared the helper.
     */
    public void disMissLoadingDialog() {
        if (loadingDialogUtils != null) {
            loadingDialogUtils.dismissLoadingDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these means any request callback that arrives after destruction sees a null
        // activity and a null context.
        loadingDialogUtils = null;
        activity = null;
        context = null;
        T.cancelMyToast();
    }


    @Override
    public void onPause() {
        super.onPause();
        T.cancelMyToast();
    }
}
