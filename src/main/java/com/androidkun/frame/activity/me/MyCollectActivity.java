/*
 * Shows collected gifts and collected shops as two tabbed pages. initView builds both fragments
 * and gives them, with their tab titles, to a FragmentAdapter on the ViewPager, then links the tab
 * layout to the pager. A page listener asks the shop fragment for its data each time page 1 is
 * selected. The left header button closes the screen.
 */
package com.androidkun.frame.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.FragmentAdapter;
import com.androidkun.frame.fragment.me.MyPresentCollectFragment;
import com.androidkun.frame.fragment.me.MyShopCollectFragment;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：礼品、店铺两个tab；店铺tab第一次选中时加载
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.viewpager_present_collect)
    ViewPager viewpager_present_collect;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;

    /**
     * Pager order follows list order: index 0 is the gift fragment and index 1 the shop fragment,
     * which the listener's case 1 relies on.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private MyPresentCollectFragment myPresentCollectFragment;//收藏的礼品
    private MyShopCollectFragment myShopCollectFragment;//收藏的店铺

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        // initView uses the views ButterKnife has just bound, so it must run after bind.
        initView();
    }

    private void initView() {
        myPresentCollectFragment = MyPresentCollectFragment.newInstance();
        myShopCollectFragment = MyShopCollectFragment.newInstance();
        mFragments.add(myPresentCollectFragment);
        mFragments.add(myShopCollectFragment);
        List<String> titles = new ArrayList<>();
        titles.add("礼品");
        titles.add("店铺");
        viewpager_present_collect.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments, titles));
        // With only two pages, a limit of 2 keeps both fragments' views alive while the other page
        // is shown.
        viewpager_present_collect.setOffscreenPageLimit(2);
        // Called after setAdapter, so the pager it links to already has its pages.
        xTablayout.setupWithViewPager(viewpager_present_collect);
        viewpager_present_collect.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    // Position 1 is the shop tab, and getData runs every time that tab is
                    // selected, including each return to it. Selecting position 0 takes no action
                    // here.
                    case 1:
                        myShopCollectFragment.getData();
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
}
