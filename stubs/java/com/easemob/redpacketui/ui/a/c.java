// Stand-in for the red-packet UI library's com.easemob.redpacketui.ui.a.c (an obfuscated part of the
// library missing from this repo): the tip dialog of the "open a packet" flow. It shows the message;
// for type 2 (authorise to receive packets) its button asks the listener to start the authorisation.
package com.easemob.redpacketui.ui.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class c extends DialogFragment {
    public interface a {
        void a_();
    }

    private a listener;

    public static c a(int type, String message) {
        c dialog = new c();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int type = getArguments().getInt("type");
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 2 && listener != null) {
                            listener.a_();
                        }
                    }
                })
                .create();
    }
}
