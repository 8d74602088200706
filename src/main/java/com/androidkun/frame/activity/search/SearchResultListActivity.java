/*
 * Shows search results for the keyword passed in through the "keyWord" extra that start sets. The
 * keyword appears in the header, and two fragment tabs, curated items and shops, sit in a
 * ViewPager linked to the XTabLayout. The shop tab is asked to load its data each time page 1 is
 * selected. Both the cancel button and the search bar close this screen.
 */
package com.androidkun.frame.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.FragmentAdapter;
import com.androidkun.frame.fragment.search.SearchPresentFragment;
import com.androidkun.frame.fragment.search.SearchShopFragment;
import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListActivity extends BaseActivity {

    @BindView(R.id.text_search)
    TextView text_search;
    @BindView(R.id.viewpager_search)
    ViewPager viewpager_search;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    /**
     * Order matters: index 0 is the curated fragment and index 1 is the shop fragment, matching
     * titles and the position check in onPageSelected.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private SearchPresentFragment searchPresentFragment;
    private SearchShopFragment searchShopFragment;
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Null if the activity was started without the start helper.
        keyWord = getIntent().getStringExtra("keyWord");
        text_search.setText(keyWord);
        searchPresentFragment = SearchPresentFragment.newInstance();
        searchShopFragment = SearchShopFragment.newInstance();
        mFragments.add(searchPresentFragment);
        mFragments.add(searchShopFragment);
        List<String> titles = new ArrayList<>();
        titles.add("精品");
        titles.add("店铺");
        viewpager_search.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments, titles));
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        viewpager_search.setOffscreenPageLimit(2);
        xTablayout.setupWithViewPager(viewpager_search);
        viewpager_search.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every selection of page 1, whether by swipe or tab tap and including
                // revisits, so the shop fragment fetches again each time; page 0 triggers nothing
                // here.
                if (position == 1) {
                    searchShopFragment.getData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Launch helper that puts the keyword under the same "keyWord" key that initView reads.
     */
    public static void start(Context context, String keyWord) {
        Intent starter = new Intent(context, SearchResultListActivity.class);
        starter.putExtra("keyWord", keyWord);
        context.startActivity(starter);
    }

    @OnClick(R.id.btn_search_cancel)
    public void btn_search_cancel() {
        finish();
    }

    /**
     * Tapping the search bar closes the results, returning to the screen below so the user can
     * edit the search.
     */
    @OnClick(R.id.lin_search)
    public void lin_search() {
        finish();
    }
}
