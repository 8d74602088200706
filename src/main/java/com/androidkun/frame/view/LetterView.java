/*
 * Draws 27 labels in equal slices of its height and maps the y position of a touch to a slice. The
 * touched index is shared by drawing and touch handling. It highlights one label and tints the
 * background while a finger is down, and it resets to -1 when the gesture ends. The listener is
 * called only when the index changes, never on release.
 */
package com.androidkun.frame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index A-Z and "#" down the side of a list; touching or sliding over it reports the
 * letter under the finger each time it changes.
 */
public class LetterView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchedIndex = -1;
    private OnIndexChangeListener onIndexChangeListener;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexChangeListener(OnIndexChangeListener onIndexChangeListener) {
        this.onIndexChangeListener = onIndexChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 12sp text at scaled density 2 the text is 24px, so the preferred size is 48 by 24 ×
        // 1.5 × 27 = 972 pixels. resolveSize then fits this to the parent's limits.
        int width = (int) (paint.getTextSize() * 2);
        int height = (int) (paint.getTextSize() * 1.5f * LETTERS.length);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touchedIndex != -1) {
            canvas.drawColor(0x33000000);
        }
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? 0xFFE8414B : 0xFF666666);
            // Shifting by half the sum of descent and ascent centres the glyphs vertically in
            // their slice instead of sitting them on the slice's midline.
            float baseline = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With a height of 540, a touch at y 100 gives 100 / 540 × 27 = 5, the sixth
                // label. Positions above or below the view are clamped to the first or last label.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (onIndexChangeListener != null) {
                        onIndexChangeListener.onIndexChange(LETTERS[index]);
                    }
                }
                // Returning true on down is what makes the view receive the rest of the gesture.
                return true;
            default:
                // Any other action, such as up or cancel, clears the highlight, so touching the
                // same label again reports it again.
                touchedIndex = -1;
                invalidate();
                return true;
        }
    }

    public interface OnIndexChangeListener {
        void onIndexChange(String words);
    }
}
