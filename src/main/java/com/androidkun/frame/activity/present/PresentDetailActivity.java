/*
 * Shows one item across three swipeable tab pages and lets the user share it. onCreate binds the
 * views, then builds a pager whose fragment list and title list are index-aligned, and links the
 * tab strip to it. The second and third pages load their data each time they are selected. The
 * share button reads the item's path from DetailSimpleFragment, builds a web card with a thumbnail
 * and a description, and opens a share panel. Results come back through shareListener, which
 * depends on onActivityResult forwarding results to the share SDK; onDestroy releases that SDK.
 */
package com.androidkun.frame.activity.present;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.FragmentAdapter;
import com.androidkun.frame.fragment.presentdetail.DetailAssessFragment;
import com.androidkun.frame.fragment.presentdetail.DetailSimpleFragment;
import com.androidkun.frame.fragment.presentdetail.DetailpresentFragment;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.view.MyViewPager;
import com.androidkun.xtablayout.XTabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class PresentDetailActivity extends BaseActivity {
   @BindView(R.id.viewpager_present_detail)
    MyViewPager viewpager_present_detail;
    @BindView(R.id.imgbtn_present_share)
    ImageButton imgbtn_present_share;
    private DetailSimpleFragment detailSimpleFragment;
    private DetailpresentFragment detailpresentFragment;
    private DetailAssessFragment detailAssessFragment;
    /**
     * The order here fixes the page index that onPageSelected switches on: 0 is the simple
     * fragment, 1 the present fragment and 2 the assess fragment.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    /**
     * Holds the path fetched for sharing and is overwritten on each tap of the share button.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_detail);
        // Binding must run before initView, which dereferences the bound pager and tab layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        detailSimpleFragment = DetailSimpleFragment.newInstance();
        detailpresentFragment = DetailpresentFragment.newInstance();
        detailAssessFragment = DetailAssessFragment.newInstance();
        mFragments.add(detailSimpleFragment);
        mFragments.add(detailpresentFragment);
        mFragments.add(detailAssessFragment);

        List<String> titles = new ArrayList<String>();
        titles.add("单品");
        titles.add("详情");
        titles.add("评价");
        // The adapter pairs mFragments entry i with titles entry i, so both lists must keep the
        // same length and order.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        viewpager_present_detail.setAdapter(adapter);
      // With three pages, a limit of 3 keeps every page within range of whichever page is
      // selected, so no fragment is torn down while swiping.
      viewpager_present_detail.setOffscreenPageLimit(3);
        // This call comes after setAdapter so the tab strip can build one tab per adapter page.
        xTablayout.setupWithViewPager(viewpager_present_detail);
        viewpager_present_detail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 needs no load here. Pages 1 and 2 refetch every time they become
                // selected, including on repeat visits.
                switch (position){
                    case 0:
                        break;
                    case 1:
                    detailpresentFragment.initData();
                        break;
                    case 2:
                        detailAssessFragment.getData();
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @OnClick(R.id.line_left)
    public void line_left(){
        finish();
    }
    @OnClick(R.id.imgbtn_present_share)
    public void imgbtn_present_share(){
        // This static read takes the path from the first page's fragment, and whatever it returns
        // is appended to the base path below.
        shareUrl = DetailSimpleFragment.getShareUrl();
        UMImage image = new UMImage(PresentDetailActivity.this, R.drawable.icon_lixin);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        UMWeb web = new UMWeb("http://203.0.113.10:8080/marketshop/"+shareUrl);
        web.setTitle("礼情");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("我在礼情发现了一个好物，快来看看吧");//描述
        // The same image is attached directly and also as the web card's thumbnail. Only the three
        // listed platforms appear in the panel, and the outcome is reported to shareListener.
        new ShareAction(PresentDetailActivity.this).withText("我在礼情发现了一个好物，快来看看吧").withMedia(image).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .open();
    }
    /**
     * Receives the outcome of a share. Success, error and cancel each show a short toast, and the
     * error toast includes the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            T.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            T.showShort("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            T.showShort("取消分享");
        }

    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from platform apps launched during sharing, so the SDK can deliver them
        // to shareListener.
        UMShareAPI.get(PresentDetailActivity.this).onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources for this activity once the activity itself is
        // destroyed.
        UMShareAPI.get(PresentDetailActivity.this).release();
    }

}
