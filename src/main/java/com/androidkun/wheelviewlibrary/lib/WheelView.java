/*
 * Draws the current item at the vertical centre, with its neighbours a whole item height apart,
 * all shifted by offset while a finger drags. Each time offset passes half an item, touch handling
 * steps currentItem, so offset stays within half an item either way. On release offset goes back
 * to 0 without animation. indexAt maps a step count from the current item to an adapter index,
 * wrapping when cyclic. onDraw and onTouchEvent return early for an empty adapter, since indexAt
 * would divide by zero with no items on a cyclic wheel.
 */
package com.androidkun.wheelviewlibrary.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.androidkun.wheelviewlibrary.adapter.WheelAdapter;
import com.androidkun.wheelviewlibrary.listener.OnItemSelectedListener;

/**
 * A vertical picker wheel: the selected item sits between two lines in the middle, its
 * neighbours above and below. Dragging turns it, a tap on a neighbour moves to it; when the finger
 * lifts it settles on an item and, if that changed, tells the OnItemSelectedListener its index.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int currentItem;
    private int itemHeight;
    /** How far the items are dragged down from their rest place, in pixels. */
    private float offset;
    private float downY;
    private float lastY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // An empty adapter gives min(current, -1) and then max(0, -1), so currentItem becomes 0.
        currentItem = Math.max(0, Math.min(currentItem, getCount() - 1));
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextSize(float size) {
        if (size > 0) {
            paint.setTextSize(getResources().getDisplayMetrics().density * size);
            // Each row is twice the text size. For example, 16dp at density 3 gives 48px text and
            // 96px rows, so the wheel asks for 7 × 96 = 672 pixels of height.
            itemHeight = (int) (paint.getTextSize() * 2);
            requestLayout();
            invalidate();
        }
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, getCount() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The index steps away from the current item, or -1 past either end of a non-cyclic wheel. */
    private int indexAt(int steps) {
        int count = getCount();
        int index = currentItem + steps;
        if (cyclic) {
            // The double modulo keeps negative steps in range. With 10 items, current 0 and steps
            // -1, ((-1 % 10) + 10) % 10 = 9.
            return ((index % count) + count) % count;
        }
        return index < 0 || index >= count ? -1 : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (getCount() == 0) {
            return;
        }
        // Steps run from -4 to 4, one row past each visible end, so rows sliding in during a drag
        // are already drawn.
        for (int steps = -VISIBLE_ITEMS / 2 - 1; steps <= VISIBLE_ITEMS / 2 + 1; steps++) {
            int index = indexAt(steps);
            if (index == -1) {
                continue;
            }
            float y = centerY + steps * itemHeight + offset;
            // Only the row within half an item of the centre is drawn dark.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                downItem = currentItem;
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over a gesture that starts here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items dragged past the middle line change the current item.
                while (offset > itemHeight / 2f && indexAt(-1) != -1) {
                    currentItem = indexAt(-1);
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && indexAt(1) != -1) {
                    currentItem = indexAt(1);
                    offset += itemHeight;
                }
                // At the end of a non-cyclic wheel the loops stop, and this clamp keeps the drag
                // within half a row.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                break;
            default:
                // A release within the touch slop of the down point counts as a tap. With a 448px
                // view, 64px rows and a tap at y 300, (300 - 224) / 64 rounds to 1, so the next
                // item is chosen. On a non-cyclic wheel, taps past either end pick the first or
                // last item.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int index = indexAt(steps);
                    if (index == -1) {
                        index = steps < 0 ? 0 : getCount() - 1;
                    }
                    currentItem = index;
                }
                offset = 0;
                invalidate();
                // The listener hears of a change only at the end of a gesture, and only when the
                // item differs from the one at touch down. setCurrentItem and setAdapter never
                // call it.
                if (currentItem != downItem && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                break;
        }
        return true;
    }
}
