/*
 * Pages through a shop's images as a banner. Each page is an ImageView inflated from the banner
 * item layout and loaded from the fixed server prefix plus the image path. Touching a page pauses
 * the caller's auto-scroll Handler and releasing it resumes scrolling. Tapping opens the
 * full-screen viewer over all images, starting at that page. The page view itself is the key
 * object instantiateItem returns, which isViewFromObject and destroyItem rely on.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidkun.frame.R;
import com.androidkun.frame.ShowBigPictureActivity;
import com.androidkun.frame.entity.result.ShopDetailResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailBannerAdapter extends PagerAdapter {

    private Context context;
    private List<ShopDetailResult.DataBean.ImgListBean> dataBeen;
    /**
     * The Handler may be null; then pages get no touch listener and auto-scroll is left alone.
     */
    private Handler handler;
    //查看大图list
    private List<String> imagePath=new ArrayList<>();

    public ShopDetailBannerAdapter(Context context, List<ShopDetailResult.DataBean.ImgListBean> dataBeen, Handler handler) {
        this.context = context;
        this.dataBeen = dataBeen;
        this.handler = handler;
        // The full-image list is built once here from the same prefix and paths, so its indexes
        // line up with the page positions handed to the viewer.
        for (ShopDetailResult.DataBean.ImgListBean item:dataBeen){
            imagePath.add( "http://203.0.113.10:8080/marketshop/" + item.getImgUrl());
        }
    }

    @Override
    public int getCount() {
        return dataBeen.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView imageView = (ImageView) View.inflate(context, R.layout.index_bannerview_item,null);
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/" + dataBeen.get(position).getImgUrl(), imageView);
        container.addView(imageView);
        //触摸时暂停自动轮播，松开后重新开始
        if (handler!=null) {
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Removing all callbacks and messages stops the pending auto-scroll
                            // step and anything else queued on this Handler.
                            handler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // A message with what=0 is queued 3000 ms ahead, so scrolling resumes
                            // three seconds after the finger lifts. A cancelled gesture resumes it
                            // too, so the banner can't stay paused.
                            handler.sendEmptyMessageDelayed(0, 3000);
                            break;
                        default:
                            break;
                    }
                    // The touch goes on to the view, so a tap still reaches the click listener.
                    return false;
                }
            });
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBigPictureActivity.start(context,imagePath,position);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }
}
