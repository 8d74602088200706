/*
 * Base for the app's popups: it sets a shared animation style, makes the window touchable and
 * closes it when a touch lands outside. Subclasses pass their inflated content view and look up
 * child views through findViewById.
 */
package com.androidkun.frame.view.popupwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.androidkun.frame.R;

public abstract class BasePopupWindow extends PopupWindow {
    private View contentView;

    public BasePopupWindow(View view, int width, int height, boolean focusable) {
        super(view, width, height, focusable);
        contentView = view;
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setAnimationStyle(R.style.anim_popup_dir);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches dismiss the popup and are consumed; all others pass on by
                // returning false.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }
}
