// Replacement for MPAndroidChart (com.github.mikephil.charting): draws each entry as a bar up from zero.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Each bar is the data's bar width wide, centred on its x, in its set's colour for its index;
 * with bar shadows on, a light bar fills the rest of its column.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected float xPadding() {
        return mData == null ? 0 : mData.getBarWidth() / 2;
    }

    @Override
    protected float[] dataYRange() {
        return new float[]{Math.min(0, mData.getYMin()), Math.max(0, mData.getYMax())};
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xToPixel(e.getX() - half);
                float right = xToPixel(e.getX() + half);
                if (drawBarShadow) {
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(yToPixel(0), yToPixel(e.getY())), right,
                        Math.max(yToPixel(0), yToPixel(e.getY())), paint);
            }
            drawValues(canvas, set);
        }
    }
}
