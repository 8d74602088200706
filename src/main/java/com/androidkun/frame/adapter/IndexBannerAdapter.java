/*
 * Feeds a ViewPager of index banner images, each loaded from the server path in its data item.
 * Tapping a banner opens a present detail page when type is "1", or a store detail page when type
 * is "2", passing the item's goodId under the key that screen reads. Any other type does nothing.
 * When a handler is given, a finger on the banner clears the handler's pending work, and release
 * or cancel posts message 0 after 3000 ms. Each page is a plain ImageView added to and removed
 * from the container directly.
 */
package com.androidkun.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.present.PresentDetailActivity;
import com.androidkun.frame.activity.shop.ShopDetailActivity;
import com.androidkun.frame.entity.result.IndexBannerResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class IndexBannerAdapter extends PagerAdapter {

    private Context context;
    private List<IndexBannerResult.DataBean> dataBeen;
    private Handler handler;

    public IndexBannerAdapter(Context context, List<IndexBannerResult.DataBean> dataBeen, Handler handler) {
        this.context = context;
        this.dataBeen = dataBeen;
        this.handler = handler;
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
        // The layout's root is an ImageView, so the inflated view is cast and used as the whole
        // page.
        ImageView imageView = (ImageView) View.inflate(context, R.layout.index_bannerview_item, null);
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/" + dataBeen.get(position).getImg(), imageView);
        container.addView(imageView);
        // Auto-play pauses only when a handler is given; a tap always opens the present or the store.
        if (handler != null) {
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://按住事件发生后执行代码的区域

                            handler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_MOVE://移动事件发生后执行代码的区域

                            break;
                        case MotionEvent.ACTION_UP://松开事件发生后执行代码的区域

                            //开始轮播
                            handler.sendEmptyMessageDelayed(0, 3000L);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            handler.sendEmptyMessageDelayed(0, 3000L);
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the touch unconsumed, so the click listener below
                    // still gets the tap; the guide banner returns true because its images have no
                    // click action.
                    return false;
                }
            });
        }
        imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type is compared as a string; for "2" the same goodId value is sent as the
                    // store ID.
                    if (dataBeen.get(position).getType().equals("1")) {
                        Intent intent = new Intent(context, PresentDetailActivity.class);
                        intent.putExtra("goodId", dataBeen.get(position).getGoodId());
                        context.startActivity(intent);
                    } else if (dataBeen.get(position).getType().equals("2")) {
                        Intent intent = new Intent(context, ShopDetailActivity.class);
                        intent.putExtra("storeID", dataBeen.get(position).getGoodId());
                        context.startActivity(intent);
                    }
                }
            });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
