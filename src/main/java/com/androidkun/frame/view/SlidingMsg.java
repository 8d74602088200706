/*
 * A horizontal scroll view whose single LinearLayout child holds a message panel at index 0 and
 * the content at index 1. On the first measure, the panel is sized to the screen width minus a dp
 * padding and the content to the full screen width. After each layout that changes, the view
 * scrolls to the panel's width, which leaves only the content in view. Touches are swallowed, so
 * the panel moves only through openMsg, closeMsg or toggle, with isOpen tracking where it was last
 * sent.
 */
package com.androidkun.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;

public class SlidingMsg extends HorizontalScrollView {
    private int mScreenWidth;
    private int mMsgRightPadding = 0;
    private int mHalfMenuWidth;
    private int mMsgWidth;
    private boolean once;
    /**
     * menu是否打开
     */
    private boolean isOpen = false;

    public SlidingMsg(Context context) {
        super(context);
    }

    public SlidingMsg(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets mScreenWidth; the other two leave it at 0, which would make
        // both children zero wide.
        mScreenWidth = ScreenUtils.getScreenWidth(context);
    }

    public SlidingMsg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 指定内部子view的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!once) {

            LinearLayout wrapper = (LinearLayout) getChildAt(0);
            ViewGroup menu = (ViewGroup) wrapper.getChildAt(0);
            ViewGroup content = (ViewGroup) wrapper.getChildAt(1);

            // mMsgRightPadding is treated as dp and turned into pixels; at its default of 0 the
            // panel is exactly one screen wide, e.g. 1080 px.
            mMsgRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mMsgRightPadding, content.getResources().getDisplayMetrics());
            mMsgWidth = mScreenWidth - mMsgRightPadding;
            mHalfMenuWidth = mMsgWidth / 2;
            menu.getLayoutParams().width = mMsgWidth;
            content.getLayoutParams().width = mScreenWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Sets once after the first changed layout, so onMeasure stops resetting the child widths;
        // each changed layout also scrolls back to the hidden position.
        if (changed) {
            this.scrollTo(mMsgWidth, 0);
            once = true;
        }
    }

    /**
     * 拦截所有触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns true without calling super, so drags and flings never scroll the view.
        return true;
    }

    /**
     * 打开菜单
     */
    public void openMsg() {
        // The isOpen guard stops a repeated call from restarting the animation.
        if (!isOpen) {
            // Scrolls x to 0, which brings the panel into view.
            smoothScrollTo(0, mMsgWidth);
            isOpen = true;
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMsg() {
        if (isOpen) {
            // Scrolls back to x = mMsgWidth, which hides the panel off the left edge.
            smoothScrollTo(mMsgWidth, 0);
            isOpen = false;
        }
    }

    /**
     * 切换菜单的状态
     */
    public void toggle() {
        if (isOpen) {
            closeMsg();
        } else {
            openMsg();
        }
    }

}
