/*
 * Pages through guide images in a ViewPager, loading each page's image from the server, and shows
 * a button to the main screen only on the last page. When a handler is given, touching an image
 * clears everything pending on it, and lifting or cancelling the touch posts message 0 after 3000
 * ms. As a result, the handler's delayed work stops while a finger is down and starts again three
 * seconds after release. Pages are added to and removed from the container by hand.
 */
package com.androidkun.frame.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.entity.result.GuideResult;
import com.androidkun.frame.utils.GlideUtils;

import java.util.List;

public class GuideBannerAdapter extends PagerAdapter {

    private Context context;
    private List<GuideResult.DataBean> dataBeen;
    private Handler handler;

    public GuideBannerAdapter(Context context, List<GuideResult.DataBean> dataBeen, Handler handler) {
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
        // The object returned by instantiateItem is the page's root view, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and added to the container below, because PagerAdapter expects
        // instantiateItem to add its own page.
        View view = View.inflate(context, R.layout.guide_bannerview_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        Button btn_toindex = (Button) view.findViewById(R.id.btn_toindex);
        GlideUtils.disPlay(context, "http://203.0.113.10:8080/marketshop/" + dataBeen.get(position).getImg(), imageView);
        // Only the final page, at index size − 1, shows the button; with 3 images that is page 2.
        if (position == dataBeen.size() - 1) {
            btn_toindex.setVisibility(View.VISIBLE);
        } else {
            btn_toindex.setVisibility(View.GONE);
        }
        container.addView(view);
        if (handler != null) {
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://按住事件发生后执行代码的区域

                            // Passing null removes every pending callback and message of this
                            // handler, not only message 0.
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
                    // Returning true consumes the touch on the image.
                    return true;
                }
            });
        }
        btn_toindex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the main screen, then finishes the guide screen; the cast requires the
                // context to be an Activity.
                context.startActivity(new Intent(context, MainActivity.class));
                Activity activity = (Activity) context;
                activity.finish();
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page is a view, so removing it undoes the addView in instantiateItem.
        container.removeView((View) object);
    }
}
