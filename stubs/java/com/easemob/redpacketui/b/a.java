// Stand-in for the red-packet UI library's com.easemob.redpacketui.b.a (an obfuscated part of the
// library missing from this repo): the Alipay authorisation step of opening a packet. It hands the
// order to Alipay and, once the user is authorised, gives the listener the account's user name and
// real name. Alipay is not available here, so no authorisation ever completes.
package com.easemob.redpacketui.b;

import android.support.v4.app.FragmentActivity;

public class a {
    public interface a_2 {
        void a(String userName, String realName);
    }

    private a_2 listener;

    public a(FragmentActivity activity) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Starts the authorisation for this order; without Alipay it never reaches the listener. */
    public void b(String orderString) {
    }
}
