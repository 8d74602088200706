/*
 * Hosts two feed tabs, friends' posts and the user's own, in a pager linked to a tab layout. It
 * also offers a back button and a button that opens the post-composing screen. initView creates
 * both fragments and passes them to a FragmentAdapter with titles in the same order, then ties the
 * tabs to the pager. Selecting the second page asks the own-feed fragment to load its data.
 */
package com.androidkun.frame.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.FragmentAdapter;
import com.androidkun.frame.fragment.circles.CircleFragment;
import com.androidkun.frame.fragment.circles.CircleMineFragment;
import com.androidkun.frame.view.MyViewPager;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CirclesActivity extends BaseActivity {
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager_circles)
    MyViewPager viewpager_circles;
    private CircleFragment circleFragment;
    private CircleMineFragment circleMineFragment;
    /**
     * The insertion order sets the page index: 0 is the friends feed and 1 is the own feed.
     * onPageSelected depends on this order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circles);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        circleFragment = CircleFragment.newInstance();
        circleMineFragment = CircleMineFragment.newInstance();
        mFragments.add(circleFragment);
        mFragments.add(circleMineFragment);
        List<String> titles = new ArrayList<>();
        // Titles must stay parallel to mFragments, since the adapter pairs them by position.
        titles.add("好友");
        titles.add("我的");
        viewpager_circles.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments, titles));
        // With only two pages, a limit of 2 keeps both fragments alive once they are created, so
        // switching tabs does not recreate them.
        viewpager_circles.setOffscreenPageLimit(2);
        xTablayout.setupWithViewPager(viewpager_circles);
        // Only page selection is handled. Selecting page 1 triggers a fetch every time; page 0
        // does nothing.
        viewpager_circles.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 1:
                        circleMineFragment.getData();
                        break;
                    default:
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.line_left)
    public void line_left() {
        finish();
    }

    @OnClick(R.id.btn_circle_add)
    public void btn_circle_add() {
        // Opens the composing screen on top of this one; this activity is not finished.
        startActivity(new Intent(activity, CirclesSendActivity.class));
    }
}
