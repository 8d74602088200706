/*
 * Shows guide pages fetched from the server in a ViewPager, or sends the user straight to the main
 * screen when the request fails or returns no pages. onCreate sets the layout and finds the pager
 * before it issues the GET, because onSuccess fills that pager. The request callbacks show and
 * hide a loading dialog, and cancelling that dialog cancels the activity's pending requests.
 */
package com.androidkun.frame.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.GuideBannerAdapter;
import com.androidkun.frame.entity.result.GuideResult;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;

/**
 * 引导页，第一次打开时显示；最后一页的按钮进入主页
 */
public class GuideActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {

    private ViewPager viewpager_guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewpager_guide = (ViewPager) findViewById(R.id.viewpager_guide);
        // Passes this activity as the RequestCallBack that receives the result for
        // URL.guideMapGetList; the body string is empty.
        OkHttpUtil.getOkHttpUtil().requestData(activity, URL.GET, URL.guideMapGetList, "", this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }

    /**
     * 没有引导页可看时直接进入主页
     */
    private void toMain() {
        startActivity(new Intent(activity, MainActivity.class));
        // finish removes the guide from the back stack, so Back from the main screen does not come
        // back here.
        finish();
    }

    @Override
    public void startRequest(String url) {
        // This activity is the cancel listener, so cancelling the dialog reaches onDialogCancel.
        showLoadingDialog(this);
    }

    @Override
    public void finishRequest(String url) {
        disMissLoadingDialog();
    }

    @Override
    public void onFail(String url, String error) {
        T.showFail(activity);
        // A failed request still moves on to the main screen after the failure toast.
        toMain();
    }

    @Override
    public void onSuccess(String url, String data) {
        // Results for any other URL are ignored.
        if (url.equals(URL.guideMapGetList)) {
            GuideResult guideResult = GsonUtil.getGson().fromJson(data, GuideResult.class);
            // All three checks must pass: msg equal to URL.SUCCESS, data not null, and at least
            // one page. A success with an empty list, for example, skips the guide.
            if (guideResult.getMsg().equals(URL.SUCCESS) && guideResult.getData() != null && guideResult.getData().size() > 0) {
                viewpager_guide.setAdapter(new GuideBannerAdapter(activity, guideResult.getData(), null));
            } else {
                toMain();
            }
        }
    }

    @Override
    public void onDialogCancel() {
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
