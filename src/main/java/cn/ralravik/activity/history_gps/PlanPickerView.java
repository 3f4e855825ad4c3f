package cn.ralravik.activity.history_gps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel picker of texts: showCount rows, the picked one in the middle in the selected colour,
 * its neighbours above and below in the normal colour. Dragging up or down moves the pick one row
 * per row height (wrapping round when asked to); a tap above or below the middle steps one row.
 */
public class PlanPickerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] values = new String[0];
    private int pickedIndex;
    private boolean wrap;
    private int showCount = 3;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private float downY;
    private int downIndex;
    private boolean dragged;

    public PlanPickerView(Context context) {
        this(context, null);
    }

    public PlanPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The rows shown at once; an odd number keeps the pick in the middle. */
    public void setShowCount(int showCount) {
        this.showCount = Math.max(1, showCount);
        invalidate();
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    /** The texts to pick from, the one picked first, and whether the wheel wraps round. */
    public void setDisplayedValuesAndPickedIndex(String[] values, int pickedIndex, boolean wrap) {
        this.values = values == null ? new String[0] : values;
        this.wrap = wrap;
        setPickedIndex(pickedIndex);
    }

    /** The picked text, or null when there is nothing to pick from. */
    public String getContentByCurrValue() {
        return values.length == 0 ? null : values[pickedIndex];
    }

    private void setPickedIndex(int index) {
        if (values.length == 0) {
            pickedIndex = 0;
        } else if (wrap) {
            pickedIndex = ((index % values.length) + values.length) % values.length;
        } else {
            pickedIndex = Math.max(0, Math.min(values.length - 1, index));
        }
        invalidate();
    }

    private float rowHeight() {
        return (float) getHeight() / showCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.length == 0) {
            return;
        }
        float row = rowHeight();
        paint.setTextSize(row * 0.45f);
        int half = showCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = pickedIndex + offset;
            if (wrap) {
                index = ((index % values.length) + values.length) % values.length;
            } else if (index < 0 || index >= values.length) {
                continue;
            }
            paint.setColor(offset == 0 ? selectedTextColor : normalTextColor);
            float centerY = (half + offset) * row + row / 2;
            canvas.drawText(values[index], getWidth() / 2f, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = pickedIndex;
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = Math.round((downY - event.getY()) / rowHeight());
                if (rows != 0) {
                    dragged = true;
                }
                setPickedIndex(downIndex + rows);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    float middle = getHeight() / 2f;
                    float halfRow = rowHeight() / 2;
                    if (event.getY() < middle - halfRow) {
                        setPickedIndex(pickedIndex - 1);
                    } else if (event.getY() > middle + halfRow) {
                        setPickedIndex(pickedIndex + 1);
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
