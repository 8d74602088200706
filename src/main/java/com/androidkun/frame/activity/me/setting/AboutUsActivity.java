/*
 * Shows the app's version name on the about screen. It reads the name from the package manager for
 * this app's own package and formats it into the about_us_version string.
 */
package com.androidkun.frame.activity.me.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;

/**
 * @Describe：关于我们：应用名称和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Keeps its initial value if the lookup throws, so the text view is still set.
        String versionName = "";
        try {
            // Flags of 0 request only the basic package info, which includes versionName.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.text_version)).setText(getString(R.string.about_us_version, versionName));
    }
}
