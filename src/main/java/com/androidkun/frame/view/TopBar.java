/*
 * Builds a title bar from an inflated layout and the TopBar styled attributes, then routes taps on
 * its left and right labels. A tap on the left label calls the TobBarButtonClickLinstener if one
 * is set. Otherwise it finishes the hosting activity. A tap on the right label calls whichever of
 * the two listeners are set.
 */
package com.androidkun.frame.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.frame.R;

/**
 * Title bar: a left button that finishes the activity unless a TobBarButtonClickLinstener is set,
 * a centred title and a right button shown when the layout gives it a text or an icon.
 */
public class TopBar extends RelativeLayout implements View.OnClickListener {

    private TextView textLeft;
    private TextView textTitle;
    private TextView textRight;
    private TobBarButtonClickLinstener buttonClickLinstener;
    private TobBarRightButtonClickLinstener rightButtonClickLinstener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this bar, which is
        // why the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_top_bar, this, true);
        textLeft = (TextView) findViewById(R.id.top_bar_left);
        textTitle = (TextView) findViewById(R.id.top_bar_title);
        textRight = (TextView) findViewById(R.id.top_bar_right);
        // The red default applies only when the XML gave no background.
        if (getBackground() == null) {
            setBackgroundColor(0xFFE8414B);
        }
        // Sets a minimum height of 48dp, for example 144 pixels at density 3.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        textTitle.setText(a.getString(R.styleable.TopBar_tb_title));
        String rightText = a.getString(R.styleable.TopBar_tb_rightText);
        int rightIcon = a.getResourceId(R.styleable.TopBar_tb_rightIcon, 0);
        // The right label is filled in and made visible only when a text or an icon is given.
        // Otherwise it keeps the visibility from the inflated layout.
        if (rightText != null || rightIcon != 0) {
            textRight.setText(rightText);
            textRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
            textRight.setVisibility(VISIBLE);
        }
        // The left label shows unless tb_showLeft is false.
        textLeft.setVisibility(a.getBoolean(R.styleable.TopBar_tb_showLeft, true) ? VISIBLE : GONE);
        // The TypedArray is recycled after the last read and must not be read after this.
        a.recycle();
        textLeft.setOnClickListener(this);
        textRight.setOnClickListener(this);
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    public void setTobBarButtonClickLinstener(TobBarButtonClickLinstener linstener) {
        this.buttonClickLinstener = linstener;
    }

    public void setTobBarRightButtonClickLinstener(TobBarRightButtonClickLinstener linstener) {
        this.rightButtonClickLinstener = linstener;
    }

    @Override
    public void onClick(View v) {
        if (v == textLeft) {
            if (buttonClickLinstener != null) {
                buttonClickLinstener.clickLeftBtn(v);
            } else {
                Context context = getContext();
                // The view's context may be a wrapper around the activity, so wrappers are peeled
                // off until an Activity turns up. If none does, the tap does nothing.
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } else {
            // Both listeners can fire for one right tap, the two-method listener first.
            if (buttonClickLinstener != null) {
                buttonClickLinstener.clickRightBtn(v);
            }
            if (rightButtonClickLinstener != null) {
                rightButtonClickLinstener.clickRightBtn(v);
            }
        }
    }

    public interface TobBarButtonClickLinstener {
        void clickLeftBtn(View view);

        void clickRightBtn(View view);
    }

    public interface TobBarRightButtonClickLinstener {
        void clickRightBtn(View view);
    }
}
