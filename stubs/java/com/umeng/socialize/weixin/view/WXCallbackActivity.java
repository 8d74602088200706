// Stand-in for the Umeng social SDK's com.umeng.socialize.weixin.view.WXCallbackActivity, which no
// registry serves: the screen WeChat returns to; it hands the answer on and closes. No WeChat
// app answers here, so it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
