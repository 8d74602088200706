/*
 * Shows reminders in four swipeable tabs: recent, festival, birthday and other. onCreate binds
 * views, builds the four fragments in that order, then requests the list of reminder types from
 * the server. A successful response supplies the tab titles, installs the pager adapter and links
 * the tab strip. Selecting tab 1, 2 or 3 asks that fragment to load its data using an ID from the
 * same list. Request callbacks show and hide a loading dialog, and cancelling the dialog cancels
 * this activity's requests.
 */
package com.androidkun.frame.activity.me.remind;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.FragmentAdapter;
import com.androidkun.frame.entity.result.RemindTypeResult;
import com.androidkun.frame.fragment.remind.RemindBirthdayFragment;
import com.androidkun.frame.fragment.remind.RemindFestivalFragment;
import com.androidkun.frame.fragment.remind.RemindOtherFragment;
import com.androidkun.frame.fragment.remind.RemindRecentlyFragment;
import com.androidkun.frame.net.URL;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.view.MyViewPager;
import com.androidkun.frame.view.TopBar;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RemindActivity extends BaseActivity implements RequestCallBack, LoadingDialog.OnCancelListener {

    @BindView(R.id.topbar_remind)
    TopBar topbar_remind;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager_remind)
    MyViewPager viewpager_remind;
    private int curTabPosition = -1;
    /**
     * Filled only in setTypeData; title i labels mFragments entry i.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Pager order is recent, festival, birthday, other; onPageSelected relies on this order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private RemindRecentlyFragment remindRecentlyFragment;
    private RemindFestivalFragment remindFestivalFragment;
    private RemindBirthdayFragment remindBirthdayFragment;
    private RemindOtherFragment remindOtherFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        // Binding must come before initView, which uses topbar_remind.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void getData() {
        // The URL doubles as the request tag that onSuccess compares against; the body is empty
        // for this GET.
        OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, URL.GET, "http://203.0.113.10:8080/marketshop/event/getList", "", this);
    }

    private void initView() {
        remindRecentlyFragment = RemindRecentlyFragment.newInstance();
        remindFestivalFragment = RemindFestivalFragment.newInstance();
        remindBirthdayFragment = RemindBirthdayFragment.newInstance();
        remindOtherFragment = RemindOtherFragment.newInstance();

        mFragments.add(remindRecentlyFragment);
        mFragments.add(remindFestivalFragment);
        mFragments.add(remindBirthdayFragment);
        mFragments.add(remindOtherFragment);

        topbar_remind.setTobBarRightButtonClickLinstener(new TopBar.TobBarRightButtonClickLinstener() {
            @Override
            public void clickRightBtn(View view) {
                // An empty id opens the editor for a new reminder, while the detail screen passes
                // an existing id to edit it.
                NewRemindActivity.start(activity, "");
            }
        });

    }


    @Override
    public void startRequest(String tag) {
        // Passing this as the cancel listener routes a dialog dismissal to onDialogCancel.
        showLoadingDialog(this);
    }


    @Override
    public void finishRequest(String tag) {
        disMissLoadingDialog();
    }


    /**
     * A failure leaves the pager without an adapter, so no tabs appear.
     */
    @Override
    public void onFail(String tag, String error) {

    }

    @Override
    public void onSuccess(String tag, String json) {
        if (tag.equals("http://203.0.113.10:8080/marketshop/event/getList")) {
            RemindTypeResult result = GsonUtil.getGson().fromJson(json, RemindTypeResult.class);
            // Any msg other than "success" leaves the tabs unbuilt.
            if (result.getMsg().equals("success")) {
                List<RemindTypeResult.DataBean> data = result.getData();
                setTypeData(data);
            }
        }
    }

    private void setTypeData(final List<RemindTypeResult.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            // The fixed title "最近" is inserted before the first server title. Example: events [A,
            // B, C] give i=0 → ["最近", A], i=1 → [..., B], i=2 → ["最近", A, B, C]. An empty list
            // adds no titles at all.
            if (i == 0) {
                titles.add("最近");
            }
            titles.add(i + 1, data.get(i).getEvent());
        }

        viewpager_remind.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments, titles));
        // A limit of 4 on each side keeps all four fragments alive while swiping.
        viewpager_remind.setOffscreenPageLimit(4);
        xTablayout.setupWithViewPager(viewpager_remind);
        // Page 0 has no case, so the recent fragment is not loaded from here; page p in 1..3 loads
        // with the ID of item p−1, so the server's list order decides which ID each fragment
        // receives.
        viewpager_remind.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 1:
                        // Example: swiping to page 2 calls the birthday fragment with the second
                        // item's event ID, and this happens again on every selection.
                        remindFestivalFragment.getData(data.get(0).getEventID());
                        break;
                    case 2:
                        remindBirthdayFragment.getData(data.get(1).getEventID());
                        break;
                    case 3:
                        remindOtherFragment.getData(data.get(2).getEventID());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDialogCancel() {
        // Cancels the requests tagged with this activity, including the type list request.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }
}
