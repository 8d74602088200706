/*
 * Pages through a present's images in a PagerAdapter banner, with one inflated ImageView per
 * image. The constructor builds the full URL list once, and each page hands that list and its own
 * position to ShowBigPictureActivity when tapped. When a Handler is given, a touch on a page
 * clears its pending messages. Lifting or cancelling the touch posts message 0 after 3000 ms. With
 * a null handler, pages get no touch listener.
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
import com.androidkun.frame.entity.result.PresentDetailResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PresentBannerAdapter extends PagerAdapter {


    private Context context;
    /**
     * Its size is the page count, and instantiateItem reads each page's image from it by position.
     */
    List<PresentDetailResult.DataBean.ImgListBean> dataBeen;
    private Handler handler;

    /**
     * The full URLs are kept in the same order as dataBeen, so a page's position indexes both
     * lists.
     */
    private List<String> imagePath = new ArrayList<>();


    public PresentBannerAdapter(Context context, List<PresentDetailResult.DataBean.ImgListBean> dataBeen, Handler handler) {
        this.context = context;
        this.dataBeen = dataBeen;
        this.handler = handler;
        //banner上方大图所有地址
        for (PresentDetailResult.DataBean.ImgListBean data : dataBeen) {
            imagePath.add("http://203.0.113.1:8080/marketshop/" + data.getImgUrl());
        }
    }

    @Override
    public int getCount() {
        return dataBeen.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The item layout's root must be an ImageView, because the inflated view is cast directly
        // and added to the container as the page.
        final ImageView imageView = (ImageView) View.inflate(context, R.layout.index_bannerview_item, null);
        GlideUtils.disPlay(context, "http://203.0.113.1:8080/marketshop/" + dataBeen.get(position).getImgUrl(), imageView);
        //添加到容器中
        container.addView(imageView);

        //按下时暂停自动滚动，抬起或取消时恢复自动滚动
        if (handler != null) {
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN://按下的时候
                            // A null token removes every pending callback and message on this
                            // handler, including the next queued message 0.
                            handler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_UP://抬起的时候
                            //抬起的时候应该自动滚动
                            handler.sendEmptyMessageDelayed(0, 3000);
                            break;
                        case MotionEvent.ACTION_CANCEL://取消的时候
                            //取消的时候应该自动滚动
                            handler.sendEmptyMessageDelayed(0, 3000);
                            break;
                    }
                    // The touch goes on to the view, so a tap still reaches the click listener.
                    return false;
                }
            });
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowBigPictureActivity.start(context, imagePath, position);
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }
}
