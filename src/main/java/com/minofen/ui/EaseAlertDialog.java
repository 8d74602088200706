/*
 * Keeps its texts, bundle and callback from the constructor and builds the views only in onCreate,
 * which the platform runs when the dialog is first shown. The message view is hidden on null in
 * the same way as the title, and the cancel button is removed unless showCancel is true. Both
 * buttons dismiss the dialog before they call back.
 */
package com.minofen.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.androidkun.frame.R;

/**
 * Alert dialog with a title (hidden when null), a message, an OK button and, when asked, a cancel
 * button. The user's choice and the bundle go to AlertDialogUser.onResult.
 */
public class EaseAlertDialog extends Dialog {

    private String title;
    private String msg;
    private Bundle bundle;
    private AlertDialogUser user;
    private boolean showCancel;

    public EaseAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.bundle = bundle;
        this.user = user;
        this.showCancel = showCancel;
        // Must run before the content view is set, so it is called here and not in onCreate; it
        // drops the platform title bar and leaves the layout's own title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside cancels the dialog without reaching either button, so onResult is not
        // called at all in that case.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_alert_dialog);
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView msgView = (TextView) findViewById(R.id.alert_message);
        Button okButton = (Button) findViewById(R.id.btn_ok);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (msg != null) {
            msgView.setText(msg);
        } else {
            msgView.setVisibility(View.GONE);
        }
        if (!showCancel) {
            cancelButton.setVisibility(View.GONE);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The callback is optional; with none, the buttons just close the dialog.
                if (user != null) {
                    user.onResult(true, bundle);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (user != null) {
                    user.onResult(false, bundle);
                }
            }
        });
    }

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }
}
