/*
 * Two-tab screen: builds a receive fragment and a send fragment, pairs them by index with two tab
 * titles, and gives both lists to a FragmentAdapter on the ViewPager. XTabLayout is then linked to
 * the pager, so switching tabs and swiping pages stay in step.
 */
package com.androidkun.frame.activity.me.myPersent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.FragmentAdapter;
import com.androidkun.frame.fragment.me.MyPresentReceiveFragment;
import com.androidkun.frame.fragment.me.MyPresentSendFragment;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPresentActivity extends BaseActivity {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager_my_present)
    ViewPager viewpager_my_present;

    private List<Fragment> mFragments = new ArrayList<>();
    private MyPresentReceiveFragment myPresentReceiveFragment;//我收到的礼品
    private MyPresentSendFragment myPresentSendFragment;//我送出的礼品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_present);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        myPresentReceiveFragment = MyPresentReceiveFragment.newInstance();
        myPresentSendFragment = MyPresentSendFragment.newInstance();

        // Order matters: index 0 is paired with the first title and index 1 with the second, so
        // the receive fragment is page 0.
        mFragments.add(myPresentReceiveFragment);
        mFragments.add(myPresentSendFragment);

        List<String> titles = new ArrayList<>();
        titles.add("我收到的礼品");
        titles.add("我送出的礼品");

        viewpager_my_present.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments, titles));
        // With a limit of 2 and only two pages, both fragments stay alive while switching tabs.
        viewpager_my_present.setOffscreenPageLimit(2);
        // Called after setAdapter so the tabs can be built from the adapter's pages and titles.
        xTablayout.setupWithViewPager(viewpager_my_present);

        viewpager_my_present.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
