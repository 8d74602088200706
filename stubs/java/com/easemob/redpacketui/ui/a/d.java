// Stand-in for the red-packet UI library's com.easemob.redpacketui.ui.a.d (an obfuscated part of the
// library missing from this repo): the dialog showing an opened packet (sender, greeting, amount).
package com.easemob.redpacketui.ui.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.easemob.redpacketsdk.bean.RedPacketInfo;

public class d extends DialogFragment {
    public static d a(RedPacketInfo info) {
        d dialog = new d();
        Bundle args = new Bundle();
        args.putParcelable("packet", info);
        dialog.setArguments(args);
        return dialog;
    }

    /** Shows the dialog over the activity. */
    public void a(d dialog, FragmentActivity activity) {
        dialog.show(activity.getSupportFragmentManager(), "rp_detail_dialog_tag");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RedPacketInfo info = getArguments().getParcelable("packet");
        return new AlertDialog.Builder(getActivity())
                .setTitle(info.fromNickName)
                .setMessage(info.redPacketGreeting + "\n" + info.redPacketAmount)
                .create();
    }
}
