// Replacement for MPAndroidChart (com.github.mikephil.charting): a chart on x and y axes that shows a scrollable window of its x range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Shows 1/scale of the x range at a time, scale being what setScaleMinima asks for, kept between 1
 * and the view port's maximum; moveViewToX and dragging move the window. The axes' labels are
 * drawn beside the data area, the grid inside it. Zooming by gesture is not offered, so the
 * setters for it only keep the chart at its set scale.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private float scaleX = 1f;
    private float lowX = -Float.MAX_VALUE;
    protected final RectF content = new RectF();
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Shows at least scaleX times less than the whole x range; y is never scaled. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // MPAndroidChart treats this as the furthest the user may zoom out and leaves zooming in
        // free. Here the value becomes the scale itself, which visibleRange still caps at the view
        // port's maximum.
        this.scaleX = Math.max(1f, scaleX);
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * In MPAndroidChart, true refits the y axis to the entries in view while scrolling. This stub
     * ignores the flag, and drawChart always takes the y range from all the data through
     * dataYRange.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    /** Scrolls so that the window starts at x, as far as the range allows. */
    public void moveViewToX(float x) {
        lowX = x;
        invalidate();
    }

    public float getLowestVisibleX() {
        return windowStart();
    }

    public float getHighestVisibleX() {
        return windowStart() + visibleRange();
    }

    /** Extra x room at each end, e.g. half a bar. */
    protected float xPadding() {
        return 0f;
    }

    private float xMin() {
        return xAxis.getAxisMinimum(mData == null ? 0 : mData.getXMin() - xPadding());
    }

    private float xMax() {
        return xAxis.getAxisMaximum(mData == null ? 0 : mData.getXMax() + xPadding());
    }

    private float visibleRange() {
        float range = Math.max(xMax() - xMin(), 1e-3f);
        return range / Math.min(scaleX, getViewPortHandler().getMaxScaleX());
    }

    private float windowStart() {
        return Math.max(xMin(), Math.min(lowX, xMax() - visibleRange()));
    }

    @Override
    public boolean scrollByPixels(float distanceX) {
        if (!dragEnabled || mData == null || content.width() <= 0) {
            return false;
        }
        float before = windowStart();
        lowX = before + distanceX * visibleRange() / content.width();
        invalidate();
        return windowStart() != before;
    }

    protected float xToPixel(float x) {
        return content.left + (x - windowStart()) / visibleRange() * content.width();
    }

    protected float yToPixel(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** The y range the data needs; bar charts also take in 0. */
    protected float[] dataYRange() {
        return new float[]{mData.getYMin(), mData.getYMax()};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] data = dataYRange();
        // Only the left axis sets the y range and labels. MPAndroidChart gives the right axis its
        // own range for the sets bound to it, but here every set is drawn against the left axis,
        // and the right one repeats its labels.
        float[] range = axisLeft.range(data[0], data[1]);
        yMin = range[0];
        yMax = range[1];
        float[] yLabels = axisLeft.labelValues(yMin, yMax);
        float labelWidth = 0;
        for (float v : yLabels) {
            labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel(v)));
        }
        float pad = dp(4);
        float textHeight = paint.getTextSize();
        content.set(axisLeft.isEnabled() ? labelWidth + 2 * pad : pad,
                xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? textHeight + 2 * pad : pad,
                getWidth() - (axisRight.isEnabled() ? labelWidth + 2 * pad : pad),
                getHeight() - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight + 2 * pad : pad));
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, yLabels, content.left - pad, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, yLabels, content.right + pad, Paint.Align.LEFT);
        drawXAxis(canvas, pad);

        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        if (highlight != null) {
            // Only a vertical line marks the highlight. By default, MPAndroidChart's line charts
            // also draw a horizontal line through the point, and its bar charts shade the
            // highlighted bar instead.
            float[] p = pointOf(highlight);
            if (p != null) {
                paint.setColor(mData.getDataSetByIndex(highlight.getDataSetIndex()).getHighLightColor());
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
            }
        }
        canvas.restore();
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, float textX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        for (float v : labels) {
            float y = yToPixel(v);
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis.getGridColor(), axis.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(axis.getTextColor());
            paint.setTextAlign(align);
            canvas.drawText(axis.getFormattedLabel(v), textX, y + paint.getTextSize() / 3, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float x = axis == axisLeft ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float pad) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        float textY = bottom ? content.bottom + pad + paint.getTextSize() : content.top - pad;
        paint.setTextAlign(Paint.Align.CENTER);
        for (float v : xAxis.labelValues(getLowestVisibleX(), getHighestVisibleX())) {
            float x = xToPixel(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint(xAxis.getGridColor(), xAxis.getGridDashPathEffect());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getFormattedLabel(v), x, textY, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
    }

    private void gridPaint(int color, android.graphics.PathEffect dash) {
        paint.setColor(color);
        paint.setStrokeWidth(dp(0.5f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(dash);
    }

    /** Draws the entries inside the data area, which is already clipped to. */
    protected abstract void drawData(Canvas canvas);

    /** Draws a set's values over its entries when the set asks for it. */
    protected void drawValues(Canvas canvas, IDataSet<?> set) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        paint.setColor(mData.getValueTextColor());
        paint.setTextSize(dp(mData.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            canvas.drawText(mData.formatValue(e.getY()), xToPixel(e.getX()), yToPixel(e.getY()) - dp(4), paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(dp(10));
    }

    @Override
    public void highlightAt(float touchX) {
        if (mData == null || content.width() <= 0) {
            return;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<?> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(xToPixel(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        highlightValues(best == null ? null : new Highlight[]{best});
    }

    @Override
    protected float[] pointOf(Highlight h) {
        return new float[]{xToPixel(h.getX()), yToPixel(h.getY())};
    }
}
