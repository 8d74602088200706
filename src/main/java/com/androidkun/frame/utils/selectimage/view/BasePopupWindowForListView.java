/*
 * Serves as a base for popups built around a given content view. The constructor sets up
 * dismiss-on-outside-touch and then runs the subclass hooks. Because initViews, initEvents and
 * init are called from this constructor, they run before the subclass's own field initialisers and
 * constructor body. They therefore cannot rely on fields those would set.
 */
package com.androidkun.frame.utils.selectimage.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.androidkun.frame.R;

/**
 * 选图弹窗的基类：创建时依次调用initViews、initEvents、init；点击外部关闭
 *
 * @param <T> 弹窗数据的类型
 */
public abstract class BasePopupWindowForListView<T> extends PopupWindow {

    protected View mContentView;

    public BasePopupWindowForListView(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.mContentView = contentView;
        // 设置背景后点击外部才能关闭
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.anim_popup_dir);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touches outside the window dismiss it and are consumed; all others return
                // false and reach the content view.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initViews();
        initEvents();
        init();
    }

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void init();

    /**
     * 子类初始化前需要的参数
     */
    protected abstract void beforeInitWeNeedSomeParams(Object... params);

    /**
     * Searches only the content view passed to the constructor.
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }
}
