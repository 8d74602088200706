/*
 * Entry activity that inherits all of its behaviour from the Umeng WeChat callback activity.
 */
package com.androidkun.frame.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
