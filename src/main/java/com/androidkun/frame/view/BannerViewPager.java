package com.androidkun.frame.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager placed in a list header: while a finger is on it the list does not take the
 * gesture, so sideways swipes turn the banner.
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            // DOWN and MOVE ask every ancestor not to intercept. UP, CANCEL and other actions pass
            // false, which hands interception back.
            getParent().requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN
                    || action == MotionEvent.ACTION_MOVE);
        }
        return super.dispatchTouchEvent(ev);
    }
}
