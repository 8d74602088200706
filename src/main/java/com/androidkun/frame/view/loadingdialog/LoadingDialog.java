/*
 * Builds a loading dialog whose content is a small inflated layout with an optional tip text. The
 * Builder inflates the layout once in its constructor, setLoadMessage shows and fills the tip, and
 * create wraps the inflated view in a LoadingDialog styled with R.style.loading_dialog. A cancel
 * callback can be given to the Builder at any point before the dialog is cancelled, because the
 * listener set in create reads the field only when the cancel happens.
 */
package com.androidkun.frame.view.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.frame.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 加载进度的Dialog
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * 取消回调
     */
    public interface OnCancelListener {
        void onDialogCancel();
    }

    /**
     * builder类，用于创建LoadingDialog
     */
    public static class Builder {

        /**
         * Stays null when the Builder gets a null context, which makes create return null.
         */
        private Context mContext;
        private AutoLinearLayout dialogView;

        private TextView tipTextView;

        private OnCancelListener cancelListener;

        public void setCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
        }

        public Builder(Context context) {
            mContext = context;// 设置context
            // Without a context nothing is inflated, so tipTextView and dialogView stay null and
            // setLoadMessage does nothing.
            if (mContext == null || context.getApplicationContext() == null) {
                return;
            }
            LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_loading_dialog, null, false);
            tipTextView = (TextView) view.findViewById(R.id.tip_TextView);
            dialogView = (AutoLinearLayout) view.findViewById(R.id.dialog_view);
            // The tip is hidden by default, so a dialog without a message shows only the loading
            // view.
            tipTextView.setVisibility(View.GONE);
        }

        /**
         * 设置提示
         */
        public void setLoadMessage(String message) {
            if (tipTextView != null) {
                tipTextView.setVisibility(View.VISIBLE);
                tipTextView.setText(message);
            }
        }

        /**
         * 创建LoadingiDialog
         */
        public LoadingDialog create() {
            LoadingDialog loadingDialog = null;
            if (mContext != null) {
                // 使用style创建Dialog
                loadingDialog = new LoadingDialog(mContext, R.style.loading_dialog);
                // Touching outside does not close the dialog; only a cancel, such as the back key,
                // reaches the listener below.
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (cancelListener != null) {
                            cancelListener.onDialogCancel();
                        }
                    }
                });
                // 设置布局
                loadingDialog.setContentView(dialogView,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return loadingDialog;
        }

    }
}
