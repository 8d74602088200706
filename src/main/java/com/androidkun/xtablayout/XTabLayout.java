/*
 * Holds each tab's TextView in a LinearLayout strip inside the scroll view and keeps selectedTab
 * as the single current selection. Every selection goes through selectTab, whether it comes from a
 * tap, the first addTab or a page change on a linked pager. selectTab recolours the tabs, redraws
 * the underline, scrolls the tab toward the centre, notifies the listener and moves the pager. The
 * pager and the tabs each change the other only when the two differ, so neither loops back.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs that scrolls sideways when they do not fit. The selected tab is drawn in
 * red and underlined. It can follow a ViewPager (one tab per page, titled by the adapter).
 */
public class XTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFE8414B;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final LinearLayout tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private Tab selectedTab;
    private OnTabSelectedListener onTabSelectedListener;
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the view's width, so a few tabs still span
        // the whole bar.
        setFillViewport(true);
        // Makes sure onDraw runs, which the underline depends on.
        setWillNotDraw(false);
        // The underline is 2dp tall, for example 6 pixels at density 3.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(COLOR_SELECTED);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        // A tab's position is its index at the time it was added; before that it is -1.
        tab.position = tabs.size();
        tabs.add(tab);
        // Weight 1 on a wrap-content width shares any spare width equally among the tabs. When the
        // tabs don't fit, each keeps its text width and the strip scrolls.
        tabStrip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The first tab added is selected at once. This calls the listener and, with a linked
        // pager showing another page, moves that pager to page 0.
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * Makes one tab per page of the pager's adapter; tapping a tab shows its page and turning a
     * page selects its tab.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Tabs from any earlier setup are dropped and the selection is cleared, so the first tab
        // added below becomes selected.
        tabStrip.removeAllViews();
        tabs.clear();
        selectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        if (viewPager.getCurrentItem() < tabs.size()) {
            selectTab(tabs.get(viewPager.getCurrentItem()));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only a page whose tab isn't already selected is passed on, so a page change
                // caused by selectTab doesn't select again.
                if (position < tabs.size() && tabs.get(position) != selectedTab) {
                    selectTab(tabs.get(position));
                }
            }
        });
    }

    private void selectTab(Tab tab) {
        // Tapping the selected tab again only reports a reselect; colours, scroll position and
        // pager are left alone.
        if (tab == selectedTab) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        for (Tab t : tabs) {
            t.view.setTextColor(t == tab ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
        final View view = tab.view;
        // Posting defers the scroll until after pending layout, so a newly added tab has its left
        // and width. A tab at left 400 and 100 wide in a 360-wide bar scrolls to 400 - (360 - 100)
        // / 2 = 270, which centres it.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
            }
        });
        // The old tab is reported unselected before the new one is reported selected.
        if (old != null && onTabSelectedListener != null) {
            onTabSelectedListener.onTabUnselected(old);
        }
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(tab);
        }
        // The pager is moved only when it shows another page, which keeps this call and
        // onPageSelected from calling each other.
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedTab != null) {
            View view = selectedTab.view;
            // The underline uses the tab's place in the scrolled content, so it moves with the
            // tabs as the bar scrolls.
            int left = tabStrip.getLeft() + view.getLeft();
            canvas.drawRect(left, getHeight() - indicatorHeight, left + view.getWidth(), getHeight(), indicatorPaint);
        }
    }

    public class Tab {
        private final TextView view;
        private int position = -1;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(COLOR_NORMAL);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(Tab.this);
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
