// Replacement for MPAndroidChart (com.github.mikephil.charting): the view every chart draws in, with its data, touch handling and marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the noDataText until data with at least one entry is set, then the chart itself; a touched
 * entry is marked and, when a marker is set, the marker is drawn above it.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Highlight highlight;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private MarkerView marker;
    private OnChartGestureListener gestureListener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(dp(10));
        setOnTouchListener(new ChartTouchListener(this));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        highlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data, so the noDataText shows again. */
    public void clear() {
        mData = null;
        highlight = null;
        invalidate();
    }

    /** Redraws after the data's entries changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** A disabled view gets no touches, so its touch listener sees none. */
    public void setTouchEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    /** Marks the first highlight's entry, or none for null or an empty array. */
    public void highlightValues(Highlight[] highlights) {
        highlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    /** Marks the entry nearest to the touched x, for charts laid out along x. */
    public void highlightAt(float touchX) {
    }

    /** Scrolls the chart by pixels; true when it could move. */
    public boolean scrollByPixels(float distanceX) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        drawChart(canvas);
        if (marker != null && highlight != null) {
            float[] point = pointOf(highlight);
            if (point != null) {
                marker.refreshContent(entryOf(highlight), highlight);
                marker.draw(canvas, point[0], point[1]);
            }
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /** The screen point of a highlight, or null when it is not shown. */
    protected float[] pointOf(Highlight h) {
        return null;
    }

    /** The entry a highlight marks: the one in its data set with its x and y. */
    protected Entry entryOf(Highlight h) {
        com.github.mikephil.charting.interfaces.datasets.IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return new Entry(h.getX(), h.getY());
    }
}
