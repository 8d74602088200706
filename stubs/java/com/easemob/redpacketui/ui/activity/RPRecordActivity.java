// Stand-in for the red-packet UI library's com.easemob.redpacketui.ui.activity.RPRecordActivity (the
// part of the library missing from this repo): the packet records screen. The records live in the
// red-packet billing service, which is not available, so it has none to show.
package com.easemob.redpacketui.ui.activity;

import android.support.v4.app.FragmentActivity;

public class RPRecordActivity extends FragmentActivity {
}
